// Stand-in for androidx.camera.core.ImageCaptureException (CameraX, a device).
package androidx.camera.core

class ImageCaptureException(val imageCaptureError: Int, message: String, cause: Throwable?) :
    Exception(message, cause)
