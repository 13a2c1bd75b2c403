/*
 * Mutable parameters for a person: name, position, a minimum face size and image strings for
 * several poses.
 */
package vn.com.cyretro.MFace.mface_flutter.model

class UserParam {
    var name: String? = null
    var position: String? = null
    var face_size_min: Int? = 45
    /**
     * Pose images default to empty strings, not null, so an unset pose still holds a value.
     */
    var frontal: String?  = ""
    var left: String?  = ""
    var right: String?  = ""
    var up: String? = ""
    var down: String? = ""
    var other_1: String?  = ""
    var other_2: String?  = ""
    var other_3: String?  = ""
    var other_4: String?  = ""
    var other_5: String? = ""
}
