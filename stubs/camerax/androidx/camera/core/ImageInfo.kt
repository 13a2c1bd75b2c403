// Stand-in for androidx.camera.core.ImageInfo (CameraX, a device). Frames from files are upright:
// rotation 0.
package androidx.camera.core

/**
 * Only rotationDegrees; CameraX's ImageInfo also has getTimestamp and getTagBundle.
 */
interface ImageInfo {
    val rotationDegrees: Int
}
