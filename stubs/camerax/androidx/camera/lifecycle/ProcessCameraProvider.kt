// Stand-in for androidx.camera.lifecycle.ProcessCameraProvider (CameraX, a device). The camera is a
// folder of image files named by the system property camera.frames: while an ImageAnalysis or a Preview is
// bound and its lifecycle owner is at least STARTED, a frame thread decodes the files (BitmapFactory.decodeByteArray)
// in name order, over and over, about 30 a second, and hands each to the analyzer (once the last frame is
// closed) and to the bound Preview's surface provider. ImageCapture.takePicture takes the next file.
// No folder set, or no image in it: no frames. Use cases are unbound when the owner is destroyed.
package androidx.camera.lifecycle

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.core.UseCase
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import java.io.File

class ProcessCameraProvider private constructor() {
    companion object {
        /** System property naming the folder whose image files are the camera's frames. */
        const val FRAMES_PROPERTY = "camera.frames"
        private const val FRAME_INTERVAL_MS = 33L
        private val instance = ProcessCameraProvider()

        /**
         * Already complete and the context is ignored, while CameraX's future completes only after
         * camera initialization.
         */
        @JvmStatic
        fun getInstance(context: Context): ListenableFuture<ProcessCameraProvider> = Futures.immediateFuture(instance)
    }

    private val camera = object : Camera {}
    private val useCases = mutableListOf<UseCase>()
    private var owner: LifecycleOwner? = null
    private var frameThread: Thread? = null
    private var nextFile = 0
    private val destroyObserver = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) unbindAll()
    }

    /**
     * No main-thread check, unlike CameraX, which throws IllegalStateException off the main
     * thread; the selector is ignored, so no camera lookup can fail.
     */
    fun bindToLifecycle(lifecycleOwner: LifecycleOwner, cameraSelector: CameraSelector, vararg useCases: UseCase?): Camera {
        // A new owner unbinds every use case bound so far, where CameraX keeps use cases bound to
        // other owners.
        if (owner !== lifecycleOwner) {
            unbindAll()
            lifecycleOwner.lifecycle.addObserver(destroyObserver)
        }
        synchronized(this) {
            owner = lifecycleOwner
            for (useCase in useCases.filterNotNull()) {
                if (useCase !in this.useCases) this.useCases += useCase
                useCase.provider = this
            }
            if (frameThread == null && this.useCases.any { it is ImageAnalysis || it is Preview }) {
                frameThread = Thread(::runFrames, "camera-frames").apply { isDaemon = true; start() }
            }
        }
        return camera
    }

    fun unbindAll() {
        val oldOwner = synchronized(this) {
            useCases.forEach { it.provider = null }
            useCases.clear()
            frameThread = null
            nextFile = 0
            owner.also { owner = null }
        }
        oldOwner?.lifecycle?.removeObserver(destroyObserver)
    }

    /** The next image file of the folder, in name order and round again; null without any. */
    internal fun nextFrame(): Bitmap? {
        val folder = System.getProperty(FRAMES_PROPERTY) ?: return null
        val files = File(folder).listFiles { file -> file.isFile }?.sortedBy { it.name } ?: return null
        repeat(files.size) {
            val file = synchronized(this) { files[nextFile++ % files.size] }
            // decodeFile under Robolectric on JDK 17 needs java.io opened; the bytes need nothing.
            val bytes = file.readBytes()
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)?.let { return it }
        }
        return null
    }

    private fun runFrames() {
        while (true) {
            val analysis: ImageAnalysis?
            val preview: Preview?
            val started: Boolean
            synchronized(this) {
                if (frameThread !== Thread.currentThread()) return
                analysis = useCases.firstOrNull { it is ImageAnalysis } as ImageAnalysis?
                preview = useCases.firstOrNull { it is Preview } as Preview?
                if (analysis == null && preview == null) {
                    frameThread = null
                    return
                }
                started = owner?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED) == true
            }
            if (started && analysis?.isReady() != false) {
                nextFrame()?.let {
                    preview?.show(it)
                    analysis?.deliver(it)
                }
            }
            Thread.sleep(FRAME_INTERVAL_MS)
        }
    }
}
