/*
 * Owns one MediaPipe FaceLandmarker, built from the constructor's thresholds, delegate and running
 * mode as soon as the helper is made. The caller feeds camera frames to detectLivestreamFrame, and
 * MediaPipe answers asynchronously through returnLivestreamResult or returnLivestreamError, which
 * forward to the listener. clearFaceLandmarker releases the landmarker and setupFaceLandmarker
 * builds another; while none exists, frames are dropped without an error.
 */
package vn.com.cyretro.MFace.mface_flutter.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.util.Log
import androidx.camera.core.ImageProxy
import com.google.mediapipe.framework.image.BitmapExtractor
import com.google.mediapipe.framework.image.BitmapImageBuilder
import com.google.mediapipe.framework.image.MPImage
import com.google.mediapipe.tasks.core.BaseOptions
import com.google.mediapipe.tasks.core.Delegate
import com.google.mediapipe.tasks.vision.core.RunningMode
import com.google.mediapipe.tasks.vision.facelandmarker.FaceLandmarker
import com.google.mediapipe.tasks.vision.facelandmarker.FaceLandmarkerResult

/**
 * Runs MediaPipe's face landmarker on camera frames and hands every result, with the upright
 * frame it was found in, to the listener.
 */
class FaceLandmarkerHelper(
    val minFaceDetectionConfidence: Float,
    val minFaceTrackingConfidence: Float,
    val minFacePresenceConfidence: Float,
    val maxNumFaces: Int,
    val currentDelegate: Int,
    private val runningMode: RunningMode,
    private val context: Context,
    private val faceLandmarkerHelperListener: LandmarkerListener?
) {
    /**
     * Null until setup succeeds and again after clearFaceLandmarker; every use goes through ?. for
     * that reason.
     */
    private var faceLandmarker: FaceLandmarker? = null

    /**
     * Must stay below the faceLandmarker declaration: initializers run in textual order, so a
     * later "= null" would wipe out the landmarker built here.
     */
    init {
        setupFaceLandmarker()
    }

    fun clearFaceLandmarker() {
        // Releases MediaPipe's native resources; a second call does nothing because faceLandmarker
        // is then null.
        faceLandmarker?.close()
        faceLandmarker = null
    }

    /**
     * Also true when setup failed.
     */
    fun isClose(): Boolean = faceLandmarker == null

    /** Builds the landmarker from the current settings; failures go to the listener's onError. */
    fun setupFaceLandmarker() {
        // The model is read from the app's assets by its file name.
        val baseOptionsBuilder = BaseOptions.builder()
            .setDelegate(if (currentDelegate == DELEGATE_GPU) Delegate.GPU else Delegate.CPU)
            .setModelAssetPath(MP_FACE_LANDMARKER_TASK)
        try {
            val optionsBuilder = FaceLandmarker.FaceLandmarkerOptions.builder()
                .setBaseOptions(baseOptionsBuilder.build())
                .setMinFaceDetectionConfidence(minFaceDetectionConfidence)
                .setMinTrackingConfidence(minFaceTrackingConfidence)
                .setMinFacePresenceConfidence(minFacePresenceConfidence)
                .setNumFaces(maxNumFaces)
                .setOutputFacialTransformationMatrixes(true)
                .setRunningMode(runningMode)
            // Live stream results come back through the listeners, one per frame.
            if (runningMode == RunningMode.LIVE_STREAM) {
                optionsBuilder
                    .setResultListener(this::returnLivestreamResult)
                    .setErrorListener(this::returnLivestreamError)
            }
            faceLandmarker = FaceLandmarker.createFromOptions(context, optionsBuilder.build())
        } catch (e: IllegalStateException) {
            faceLandmarkerHelperListener?.onError("Face Landmarker failed to initialize: " + e.message, OTHER_ERROR)
            Log.e(TAG, "MediaPipe failed to load the task with error: " + e.message)
        } catch (e: RuntimeException) {
            faceLandmarkerHelperListener?.onError("Face Landmarker failed to initialize: " + e.message, GPU_ERROR)
            Log.e(TAG, "Face Landmarker failed to load model with error: " + e.message)
        }
    }

    /**
     * Copies the RGBA frame, closes it, turns it upright and mirrors it (front camera), then
     * sends it to the landmarker. A closed landmarker drops the frame.
     */
    fun detectLivestreamFrame(imageProxy: ImageProxy) {
        if (runningMode != RunningMode.LIVE_STREAM) {
            throw IllegalArgumentException("detectLivestreamFrame needs RunningMode.LIVE_STREAM")
        }
        val frameTime = System.currentTimeMillis()
        val bitmapBuffer = Bitmap.createBitmap(imageProxy.width, imageProxy.height, Bitmap.Config.ARGB_8888)
        // use closes the frame even when the copy throws, and closing it lets CameraX deliver the
        // next frame. The plane is read as tightly packed four-byte pixels.
        imageProxy.use { bitmapBuffer.copyPixelsFromBuffer(imageProxy.planes[0].buffer) }
        val matrix = Matrix().apply {
            // The rotation makes the frame upright: at 90 degrees a 640x480 frame becomes 480x640.
            postRotate(imageProxy.imageInfo.rotationDegrees.toFloat())
            // createBitmap moves the mapped bounds back to the origin, so the pivot does not
            // change the result; only the mirroring does.
            postScale(-1f, 1f, imageProxy.width.toFloat(), imageProxy.height.toFloat())
        }
        val rotatedBitmap = Bitmap.createBitmap(
            bitmapBuffer, 0, 0, bitmapBuffer.width, bitmapBuffer.height, matrix, true
        )
        // When the landmarker is closed, the frame is dropped without notice.
        faceLandmarker?.detectAsync(BitmapImageBuilder(rotatedBitmap).build(), frameTime)
    }

    private fun returnLivestreamResult(result: FaceLandmarkerResult, input: MPImage) {
        // input is the rotated, mirrored bitmap, so these are the upright sizes; ResultBundle
        // takes height before width.
        faceLandmarkerHelperListener?.onResults(
            ResultBundle(result, BitmapExtractor.extract(input), input.height, input.width)
        )
    }

    private fun returnLivestreamError(error: RuntimeException) {
        // Every asynchronous error is reported as OTHER_ERROR.
        faceLandmarkerHelperListener?.onError(error.message ?: "An unknown error has occurred", OTHER_ERROR)
    }

    companion object {
        private const val TAG = "FaceLandmarkerHelper"
        private const val MP_FACE_LANDMARKER_TASK = "face_landmarker.task"
        /**
         * The currentDelegate value that selects the GPU; any other value selects the CPU.
         */
        private const val DELEGATE_GPU = 1
        private const val OTHER_ERROR = 0
        private const val GPU_ERROR = 1
    }

    /** One frame's result and the upright frame it came from. */
    class ResultBundle(
        val result: FaceLandmarkerResult,
        val inputImage: Bitmap?,
        val inputImageHeight: Int,
        val inputImageWidth: Int,
    )

    /**
     * onError can be called during construction, from setup inside init, and later from
     * MediaPipe's error callback.
     */
    interface LandmarkerListener {
        fun onError(error: String, errorCode: Int)
        fun onResults(resultBundle: ResultBundle)
    }
}
