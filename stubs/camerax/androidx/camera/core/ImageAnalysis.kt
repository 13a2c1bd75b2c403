// Stand-in for androidx.camera.core.ImageAnalysis (CameraX, a device). While bound, the analyzer gets
// the frames on its executor as RGBA_8888 image proxies (see ProcessCameraProvider), the next one only
// after the last was closed. Aspect ratio, backpressure strategy and output format are not used.
package androidx.camera.core

import android.graphics.Bitmap
import java.nio.ByteBuffer
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException

class ImageAnalysis private constructor(@Volatile var targetRotation: Int) : UseCase() {
    companion object {
        const val STRATEGY_KEEP_ONLY_LATEST = 0
        const val OUTPUT_IMAGE_FORMAT_RGBA_8888 = 2
    }

    /**
     * Only analyze, unlike CameraX's Analyzer, which also has default methods such as
     * getDefaultTargetResolution.
     */
    fun interface Analyzer {
        fun analyze(image: ImageProxy)
    }

    private var executor: Executor? = null
    private var analyzer: Analyzer? = null
    private var inFlight = false

    @Synchronized
    fun setAnalyzer(executor: Executor, analyzer: Analyzer) {
        this.executor = executor
        this.analyzer = analyzer
    }

    /** Whether an analyzer is set and the last frame it got is closed. */
    @Synchronized
    internal fun isReady() = analyzer != null && !inFlight

    internal fun deliver(frame: Bitmap) {
        // The bitmap's own RGBA_8888 memory layout, which Bitmap.copyPixelsFromBuffer reads back as it is.
        val rgba = ByteBuffer.allocateDirect(frame.byteCount)
        frame.copyPixelsToBuffer(rgba)
        rgba.rewind()
        val proxy = FrameImageProxy(frame.width, frame.height, rgba) { synchronized(this) { inFlight = false } }
        synchronized(this) {
            val executor = executor ?: return
            val analyzer = analyzer ?: return
            inFlight = true
            try {
                executor.execute { analyzer.analyze(proxy) }
            } catch (e: RejectedExecutionException) {
                inFlight = false
            }
        }
    }

    class Builder {
        private var targetRotation = 0

        fun setTargetAspectRatio(aspectRatio: Int): Builder = this
        fun setTargetRotation(rotation: Int): Builder = apply { targetRotation = rotation }
        fun setBackpressureStrategy(strategy: Int): Builder = this
        fun setOutputImageFormat(outputImageFormat: Int): Builder = this
        fun build(): ImageAnalysis = ImageAnalysis(targetRotation)
    }
}
