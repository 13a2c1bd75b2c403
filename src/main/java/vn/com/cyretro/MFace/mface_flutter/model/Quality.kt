/*
 * Optional IsAcceptable wrapper; unlike in Liveness, it defaults to null and can be left out.
 */
package vn.com.cyretro.MFace.mface_flutter.model

data class Quality(
    var isAcceptable: IsAcceptable? = null
)
