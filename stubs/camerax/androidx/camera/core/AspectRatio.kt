// Stand-in for androidx.camera.core.AspectRatio (CameraX, a device; not served as used here).
package androidx.camera.core

object AspectRatio {
    const val RATIO_4_3 = 0
}
