/*
 * Wraps a required IsAcceptable; unlike in Quality, it cannot be null.
 */
package vn.com.cyretro.MFace.mface_flutter.model

data class Liveness(
    var isAcceptable: IsAcceptable
)
