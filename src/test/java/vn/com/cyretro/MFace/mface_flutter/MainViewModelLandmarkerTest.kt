/*
 * Builds landmarks for a head turned about its vertical axis and checks that calculateYawPitch on
 * MainViewModelLandmarker sets exactly one of its five angle flags. head() rotates six 3D model
 * points by the yaw and hands them to the landmarks helper with the frame size and the principal
 * point. flags() runs the main looper's queued work before reading, so values set from posted
 * tasks are seen, then lists them in the order front, left, right, up, down.
 */
package vn.com.cyretro.MFace.mface_flutter

import android.os.Looper
import com.google.mediapipe.tasks.components.containers.NormalizedLandmark
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import vn.com.cyretro.MFace.mface_flutter.util.landmarks
import kotlin.math.cos
import kotlin.math.sin

// Same sandbox as the other OpenCV tests: one class loader per JVM may load the OpenCV natives
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainViewModelLandmarkerTest {
    /** Nose tip, eye corners, mouth corners and chin of a head turned by yawDegrees, in a 480x640 frame. */
    private fun head(yawDegrees: Double): List<NormalizedLandmark> {
        // The rotation is x' = x·cos t + z·sin t and z' = z·cos t − x·sin t, with y unchanged. For
        // 30° the left eye corner (−60, −40, 0) lands at x ≈ 240 − 51.96 = 188.0, and its depth
        // becomes 30 / 480 = 0.0625.
        val t = Math.toRadians(yawDegrees)
        val model = mapOf(
            1 to Triple(0.0, 10.0, -40.0), 33 to Triple(-60.0, -40.0, 0.0), 61 to Triple(-35.0, 60.0, -10.0),
            199 to Triple(0.0, 110.0, -10.0), 263 to Triple(60.0, -40.0, 0.0), 291 to Triple(35.0, 60.0, -10.0)
        )
        // The model is centred on (240, 320), the same point given as the principal point. Each
        // rotated point is shifted there, and its depth is divided by the frame width 480.
        return landmarks(480, 640, 240f to 320f, model.mapValues { (_, p) ->
            val (x, y, z) = p
            Triple((240 + x * cos(t) + z * sin(t)).toFloat(), (320 + y).toFloat(), ((z * cos(t) - x * sin(t)) / 480).toFloat())
        })
    }

    private fun MainViewModelLandmarker.flags(): List<Boolean?> {
        shadowOf(Looper.getMainLooper()).idle()
        return listOf(hasFrontAngle, hasLeftAngle, hasRightAngle, hasUpAngle, hasDownAngle).map { it.value }
    }

    @Test
    fun frontalThenTurnedHeadMovesTheFlagFromFrontToLeft() {
        val viewModel = MainViewModelLandmarker()
        viewModel.calculateYawPitch(head(0.0), 480, 640)
        assertEquals(listOf(true, false, false, false, false), viewModel.flags())
        // A 30° yaw on the same instance clears the front flag and sets the left one, so each call
        // replaces the earlier result.
        viewModel.calculateYawPitch(head(30.0), 480, 640)
        assertEquals(listOf(false, true, false, false, false), viewModel.flags())

        // the principal point is the portrait frame's centre: a head in it turned 5 degrees still faces front
        val another = MainViewModelLandmarker()
        another.calculateYawPitch(head(5.0), 480, 640)
        assertEquals(listOf(true, false, false, false, false), another.flags())
    }
}
