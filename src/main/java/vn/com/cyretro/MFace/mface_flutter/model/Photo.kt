/*
 * Holds one nullable string each for frontal, up, down, left and right, five numbered extra slots,
 * and createdAt; all default to null, so any subset may be set.
 */
package vn.com.cyretro.MFace.mface_flutter.model

data class Photo(
    var createdAt: String? = null,
    var down: String? = null,
    var frontal: String? = null,
    var left: String? = null,
    var other_1: String? = null,
    var other_2: String? = null,
    var other_3: String? = null,
    var other_4: String? = null,
    var other_5: String? = null,
    var right: String? = null,
    var up: String? = null
)
