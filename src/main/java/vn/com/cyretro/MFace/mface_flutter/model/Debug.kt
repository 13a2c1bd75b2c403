/*
 * Immutable debug details: a request id, a time value and a version string.
 */
package vn.com.cyretro.MFace.mface_flutter.model

data class Debug(
    val requestId: String,
    val time: Double,
    val version: String
)
