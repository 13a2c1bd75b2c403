// Stand-in for androidx.camera.core.ImageProxy (CameraX, a device): one frame, a single plane holding
// either RGBA_8888 pixels (ImageAnalysis) or a JPEG file (ImageCapture).
package androidx.camera.core

import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * No format, crop rect or toBitmap, unlike CameraX's ImageProxy.
 */
interface ImageProxy : AutoCloseable {
    val width: Int
    val height: Int
    val planes: Array<PlaneProxy>
    val imageInfo: ImageInfo

    override fun close()

    /**
     * Only the buffer: CameraX's PlaneProxy also gives rowStride and pixelStride.
     */
    interface PlaneProxy {
        val buffer: ByteBuffer
    }
}

/** The stand-ins' frame; onClose runs once, at the first close. */
internal class FrameImageProxy(
    override val width: Int,
    override val height: Int,
    buffer: ByteBuffer,
    private val onClose: () -> Unit,
) : ImageProxy {
    private val closed = AtomicBoolean()
    override val planes: Array<ImageProxy.PlaneProxy> = arrayOf(object : ImageProxy.PlaneProxy {
        override val buffer = buffer
    })
    override val imageInfo: ImageInfo = object : ImageInfo {
        override val rotationDegrees = 0
    }

    override fun close() {
        if (closed.compareAndSet(false, true)) onClose()
    }
}
