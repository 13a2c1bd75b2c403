// Stand-in for com.google.mediapipe.tasks.vision.facelandmarker.FaceLandmarker (MediaPipe tasks-vision
// with its face landmark model; neither is served by a registry). Faces are found with OpenCV's
// frontal-face cascade; each gets 478 normalized landmarks: those the project reads (face edges 10,
// 199, 200, 234, 454; eye corners 33, 133, 263, 362; iris centres 468, 473; nose tip 1; mouth corners
// 61, 291) and the chin 152 (so that the landmarks span the found box) at a frontal face's usual
// places within that box, every other one at the box centre. Pose matrix: identity (frontal). Blendshapes: empty lists. Detection runs on the calling
// thread, detectAsync included; the confidences, the model path and the delegate are not used.
package com.google.mediapipe.tasks.vision.facelandmarker

import android.content.Context
import com.google.mediapipe.framework.image.MPImage
import com.google.mediapipe.tasks.components.containers.Category
import com.google.mediapipe.tasks.components.containers.NormalizedLandmark
import com.google.mediapipe.tasks.core.BaseOptions
import com.google.mediapipe.tasks.core.ErrorListener
import com.google.mediapipe.tasks.core.OutputHandler
import com.google.mediapipe.tasks.vision.core.RunningMode
import java.io.Closeable
import java.util.Optional
import standin.opencv.FrontalFaceCascade

class FaceLandmarker private constructor(private val options: FaceLandmarkerOptions) : Closeable {
    companion object {
        private const val LANDMARK_COUNT = 478

        /** Landmark index to its place in the found box, as fractions of the box width and height. */
        private val PLACES = mapOf(
            10 to (0.50f to 0.00f), 152 to (0.50f to 1.00f), 199 to (0.50f to 0.93f), 200 to (0.50f to 0.89f),
            234 to (0.02f to 0.50f), 454 to (0.98f to 0.50f),
            33 to (0.20f to 0.40f), 133 to (0.40f to 0.40f), 468 to (0.30f to 0.40f),
            263 to (0.80f to 0.40f), 362 to (0.60f to 0.40f), 473 to (0.70f to 0.40f),
            1 to (0.50f to 0.62f), 61 to (0.35f to 0.78f), 291 to (0.65f to 0.78f),
        )
        private val IDENTITY = floatArrayOf(1f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 1f)

        /** Throws IllegalStateException when OpenCV or its face cascade can't be loaded. */
        @JvmStatic
        fun createFromOptions(context: Context, options: FaceLandmarkerOptions): FaceLandmarker {
            FrontalFaceCascade.load()
            return FaceLandmarker(options)
        }
    }

    /**
     * Runs whatever running mode was set, whereas the library throws unless the landmarker was
     * built in IMAGE mode.
     */
    fun detect(image: MPImage): FaceLandmarkerResult = landmark(image, 0L)

    /** Hands the result to the result listener, or the failure to the error listener. */
    fun detectAsync(image: MPImage, timestampMs: Long) {
        // Neither the running mode nor the timestamp order is checked here; the library rejects a
        // timestamp that does not increase from the previous call.
        val result = try {
            landmark(image, timestampMs)
        } catch (e: RuntimeException) {
            options.errorListener?.onError(e) ?: throw e
            return
        }
        options.resultListener?.run(result, image)
    }

    /**
     * Releases nothing, whereas the library's close frees the task's native graph.
     */
    override fun close() {}

    private fun landmark(image: MPImage, timestampMs: Long): FaceLandmarkerResult {
        val width = image.width.toFloat()
        val height = image.height.toFloat()
        val faces = FrontalFaceCascade.find(image.bitmap).take(options.numFaces)
        val landmarks = faces.map { box ->
            List(LANDMARK_COUNT) { index ->
                val (fx, fy) = PLACES[index] ?: (0.5f to 0.5f)
                // z is always 0 here, whereas the library gives each landmark an estimated depth.
                NormalizedLandmark.create((box.left + fx * box.width()) / width, (box.top + fy * box.height()) / height, 0f)
            }
        }
        return FaceLandmarkerResult.create(
            landmarks,
            if (options.outputFaceBlendshapes) Optional.of(faces.map { emptyList<Category>() }) else Optional.empty(),
            if (options.outputFacialTransformationMatrixes) Optional.of(faces.map { IDENTITY.copyOf() }) else Optional.empty(),
            timestampMs,
        )
    }

    class FaceLandmarkerOptions private constructor(builder: Builder) {
        internal val numFaces = builder.numFaces
        internal val outputFaceBlendshapes = builder.outputFaceBlendshapes
        internal val outputFacialTransformationMatrixes = builder.outputFacialTransformationMatrixes
        internal val resultListener = builder.resultListener
        internal val errorListener = builder.errorListener

        companion object {
            @JvmStatic
            fun builder(): Builder = Builder()
        }

        class Builder internal constructor() {
            internal var numFaces = 1
            internal var outputFaceBlendshapes = false
            internal var outputFacialTransformationMatrixes = false
            internal var resultListener: OutputHandler.ResultListener<FaceLandmarkerResult, MPImage>? = null
            internal var errorListener: ErrorListener? = null

            fun setBaseOptions(baseOptions: BaseOptions): Builder = this
            fun setRunningMode(runningMode: RunningMode): Builder = this
            fun setMinFaceDetectionConfidence(confidence: Float): Builder = this
            fun setMinFacePresenceConfidence(confidence: Float): Builder = this
            fun setMinTrackingConfidence(confidence: Float): Builder = this
            fun setNumFaces(numFaces: Int): Builder = apply { this.numFaces = numFaces }
            fun setOutputFaceBlendshapes(output: Boolean): Builder = apply { outputFaceBlendshapes = output }
            fun setOutputFacialTransformationMatrixes(output: Boolean): Builder =
                apply { outputFacialTransformationMatrixes = output }
            fun setResultListener(listener: OutputHandler.ResultListener<FaceLandmarkerResult, MPImage>): Builder =
                apply { resultListener = listener }
            fun setErrorListener(listener: ErrorListener): Builder = apply { errorListener = listener }
            /**
             * Makes no check here, whereas the library's build throws IllegalArgumentException
             * unless a result listener is set exactly when the mode is LIVE_STREAM.
             */
            fun build(): FaceLandmarkerOptions = FaceLandmarkerOptions(this)
        }
    }
}
