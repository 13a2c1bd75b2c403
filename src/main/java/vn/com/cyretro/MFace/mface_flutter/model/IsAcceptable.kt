/*
 * Holds a single nullable integer status, which is null unless it is set.
 */
package vn.com.cyretro.MFace.mface_flutter.model

data class IsAcceptable(
    var status: Int? = null
)
