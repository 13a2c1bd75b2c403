/*
 * Feeds FaceLandmarkerHelper one hand-built front camera frame. By the time detectLivestreamFrame
 * returns, the helper has closed the ImageProxy and delivered exactly one bundle. The bundle holds
 * one face, sizes turned back to 512x600, and pixels that are upright and mirrored. The test then
 * checks that clearFaceLandmarker leaves isClose true.
 */
package vn.com.cyretro.MFace.mface_flutter.util

import android.graphics.Bitmap
import android.graphics.Matrix
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import com.google.mediapipe.tasks.vision.core.RunningMode
import java.nio.ByteBuffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FaceLandmarkerHelperTest {
    @Test
    fun aFrontCameraFrameComesBackUprightMirroredWithItsFace() {
        val photo = facePhoto()
        // The photo as the sensor sees it: a quarter turn counter-clockwise, to be turned back by 90°
        val sensor = Bitmap.createBitmap(photo, 0, 0, 512, 600, Matrix().apply { postRotate(-90f) }, false)
        // The buffer holds raw ARGB_8888 pixels, 600 × 512 × 4 = 1,228,800 bytes. It is rewound so
        // the helper reads it from the start.
        val pixels = ByteBuffer.allocate(sensor.byteCount).also { sensor.copyPixelsToBuffer(it); it.rewind() }
        var closed = false
        val frame = object : ImageProxy {
            override val width = 600
            override val height = 512
            override val planes = arrayOf<ImageProxy.PlaneProxy>(object : ImageProxy.PlaneProxy {
                override val buffer = pixels
            })
            override val imageInfo = object : ImageInfo {
                // A rotation of 90 tells the helper to turn the frame back by a quarter turn.
                override val rotationDegrees = 90
            }
            override fun close() { closed = true }
        }
        val bundles = mutableListOf<FaceLandmarkerHelper.ResultBundle>()
        val helper = FaceLandmarkerHelper(
            context = RuntimeEnvironment.getApplication(), runningMode = RunningMode.LIVE_STREAM,
            minFaceDetectionConfidence = 0.6f, minFaceTrackingConfidence = 0.6f, minFacePresenceConfidence = 0.6f,
            maxNumFaces = 2, currentDelegate = 0,
            faceLandmarkerHelperListener = object : FaceLandmarkerHelper.LandmarkerListener {
                // Any error fails the test at once.
                override fun onError(error: String, errorCode: Int) = throw AssertionError(error)
                override fun onResults(resultBundle: FaceLandmarkerHelper.ResultBundle) { bundles.add(resultBundle) }
            },
        )

        helper.detectLivestreamFrame(frame)

        assertTrue(closed)
        val bundle = bundles.single()
        assertEquals(1, bundle.result.faceLandmarks().size)
        assertEquals(listOf(512, 600), listOf(bundle.inputImageWidth, bundle.inputImageHeight))
        // Upright again and mirrored, as the front camera's preview shows it
        assertEquals(photo.getPixel(511, 0), bundle.inputImage!!.getPixel(0, 0))
        assertEquals(photo.getPixel(100, 300), bundle.inputImage!!.getPixel(411, 300))
        helper.clearFaceLandmarker()
        assertTrue(helper.isClose())
    }
}
