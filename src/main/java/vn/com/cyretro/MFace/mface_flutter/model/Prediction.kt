/*
 * Holds conf as a Double plus name, position and userId strings, all nullable.
 */
package vn.com.cyretro.MFace.mface_flutter.model

data class Prediction(
    var conf: Double? = null,
    var name: String? = null,
    var position: String? = null,
    var userId: String? = null
)
