/*
 * Holds a nullable list of detected faces, and each entry may itself be null.
 */
package vn.com.cyretro.MFace.mface_flutter.model

data class FaceData(
    var faces: List<Face?>? = null
)
