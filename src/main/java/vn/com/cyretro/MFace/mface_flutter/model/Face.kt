/*
 * One detected face with box coordinates, liveness, predictions and quality, all nullable.
 */
package vn.com.cyretro.MFace.mface_flutter.model

data class Face(
    var box: List<Int>? = null,
    var liveness: Liveness? = null,
    var prediction: List<Prediction?>? = null,
    var quality: Quality? = null
)
