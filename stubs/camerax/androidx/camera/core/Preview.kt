// Stand-in for androidx.camera.core.Preview (CameraX, a device). The surface provider is handed each
// frame the analyzer gets (see ProcessCameraProvider); aspect ratio and rotation are not used.
package androidx.camera.core

import android.graphics.Bitmap

class Preview private constructor() : UseCase() {
    /** Stand-in of CameraX's SurfaceProvider: it is given frames as Bitmaps, not a SurfaceRequest. */
    fun interface SurfaceProvider {
        fun onFrame(frame: Bitmap)
    }

    @Volatile
    private var surfaceProvider: SurfaceProvider? = null

    fun setSurfaceProvider(surfaceProvider: SurfaceProvider?) {
        this.surfaceProvider = surfaceProvider
    }

    /**
     * onFrame runs on the frame thread, while CameraX calls a surface provider set this way on the
     * main thread.
     */
    internal fun show(frame: Bitmap) {
        surfaceProvider?.onFrame(frame)
    }

    class Builder {
        fun setTargetAspectRatio(aspectRatio: Int): Builder = this
        fun setTargetRotation(rotation: Int): Builder = this
        fun build(): Preview = Preview()
    }
}
