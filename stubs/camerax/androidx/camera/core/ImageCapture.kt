// Stand-in for androidx.camera.core.ImageCapture (CameraX, a device). takePicture hands back the next
// frame of the folder (see ProcessCameraProvider) as a JPEG image proxy; the capture mode is not used.
package androidx.camera.core

import android.graphics.Bitmap
import androidx.camera.lifecycle.ProcessCameraProvider
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.util.concurrent.Executor

class ImageCapture private constructor() : UseCase() {
    companion object {
        const val CAPTURE_MODE_MAXIMIZE_QUALITY = 0
        const val ERROR_CAPTURE_FAILED = 2
        const val ERROR_CAMERA_CLOSED = 3
    }

    abstract class OnImageCapturedCallback {
        open fun onCaptureSuccess(image: ImageProxy) {}
        open fun onError(exception: ImageCaptureException) {}
    }

    fun takePicture(executor: Executor, callback: OnImageCapturedCallback) {
        val provider = provider
        if (provider == null) {
            val error = ImageCaptureException(ERROR_CAMERA_CLOSED, "Not bound to a valid Camera", null)
            executor.execute { callback.onError(error) }
            return
        }
        val frame = provider.nextFrame()
        if (frame == null) {
            val error = ImageCaptureException(
                ERROR_CAPTURE_FAILED, "No frame: ${ProcessCameraProvider.FRAMES_PROPERTY} names no folder of images", null
            )
            executor.execute { callback.onError(error) }
            return
        }
        val jpeg = ByteArrayOutputStream().also { frame.compress(Bitmap.CompressFormat.JPEG, 95, it) }.toByteArray()
        // The JPEG from Bitmap.compress carries no EXIF data, unlike CameraX captures, which write
        // EXIF including the orientation.
        val image = FrameImageProxy(frame.width, frame.height, ByteBuffer.wrap(jpeg)) {}
        executor.execute { callback.onCaptureSuccess(image) }
    }

    class Builder {
        fun setCaptureMode(captureMode: Int): Builder = this
        fun build(): ImageCapture = ImageCapture()
    }
}
