/*
 * Head pose angles yaw, pitch and roll, each defaulting to zero.
 */
package vn.com.cyretro.MFace.mface_flutter.model

data class FacePoseResponse(
    val yaw: Float = 0f, val pitch: Float = 0f, val roll: Float = 0f) {
}
