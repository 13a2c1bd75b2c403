/*
 * Checks KpsHandler's face-keypoint steps on a sample portrait. Landmark lists are built in pixel
 * coordinates, then normalised by the image size. They feed estimateBoundingBox and parseKps, and
 * the five points from parseKps drive normCrop on the Mat that parseImg makes. A Haar cascade from
 * the bytedeco OpenCV resources then confirms the 112x112 aligned crop still holds a face. Other
 * cases cover off-image and iris-less landmarks, padded cropping at the image edge, and reading
 * angles out of a column-major 4x4 transform.
 */
package vn.com.cyretro.MFace.mface_flutter.util

import android.graphics.BitmapFactory
import com.google.mediapipe.tasks.components.containers.NormalizedLandmark
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.bytedeco.javacpp.Loader
import org.junit.Test
import org.junit.runner.RunWith
import org.opencv.android.OpenCVLoader
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.core.MatOfRect
import org.opencv.imgproc.Imgproc
import org.opencv.objdetect.CascadeClassifier
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import kotlin.math.cos
import kotlin.math.sin

/**
 * An absolute path outside the project, so every test here needs this file present on the machine
 * that runs it.
 */
const val FACE_PHOTO = "/usr/share/matplotlib/mpl-data/sample_data/grace_hopper.jpg"

/** The photo, decoded from its bytes (decodeFile would need java.io opened to reflection) */
fun facePhoto() = File(FACE_PHOTO).readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }

/** 478 landmarks of a w x h image, all at `rest` except those given, positions in pixels. */
fun landmarks(w: Int, h: Int, rest: Pair<Float, Float>, points: Map<Int, Triple<Float, Float, Float>>) =
    List(478) { i ->
        val (x, y, z) = points[i] ?: Triple(rest.first, rest.second, 0f)
        // Dividing by w and h gives the normalised 0..1 coordinates the landmark type carries. For
        // example, x 223 on a 512 wide image becomes about 0.4355, which parseKps at width 512
        // maps back to 223. z is passed through unscaled.
        NormalizedLandmark.create(x / w, y / h, z)
    }

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class KpsHandlerTest {
    /**
     * Decoded once per test instance; the landmark pixel positions below assume this exact 512x600
     * image.
     */
    private val photo = facePhoto() // 512x600, one face
    // Grace Hopper's pupils, nose tip and mouth corners, and her face's top, bottom, left and right
    private val face = landmarks(
        512, 600, 265f to 240f, mapOf(
            468 to Triple(223f, 189f, 0f), 473 to Triple(304f, 187f, 0f), 1 to Triple(265f, 240f, 0f),
            61 to Triple(235f, 275f, 0f), 291 to Triple(298f, 274f, 0f), 10 to Triple(262f, 120f, 0f),
            152 to Triple(262f, 330f, 0f), 234 to Triple(165f, 230f, 0f), 454 to Triple(365f, 225f, 0f)
        )
    )

    init {
        // Native OpenCV must be loaded before any Mat is made or Imgproc is called. It runs for
        // each instance, ahead of every test body.
        OpenCVLoader.initDebug()
    }

    @Test
    fun alignsThePhotosFaceInto112Square() {
        val handler = KpsHandler()
        // The expected box spans the extreme landmarks: left 165 (point 234), top 120 (point 10),
        // width 365 - 165 = 200 (point 454) and height 330 - 120 = 210 (point 152). The rest point
        // at 265,240 lies inside, so it does not widen the box.
        val box = handler.estimateBoundingBox(face, 512, 600)
        assertArrayEquals(floatArrayOf(165f, 120f, 200f, 210f), floatArrayOf(box.x, box.y, box.width, box.height), 0.01f)

        // The five points come back in the order the asserts fix. Index 0 has x 223, the pupil at
        // landmark 468, and index 4 has y 274, the mouth corner at landmark 291.
        val (points, isEmpty) = handler.parseKps(face, 512, 600, true)
        assertFalse(isEmpty)
        assertEquals(5, points.size)
        assertEquals(223f, points[0].x, 0.01f)
        assertEquals(274f, points[4].y, 0.01f)

        val mat = handler.parseImg(photo)
        // parseImg followed by reparseImg must keep pixel values, so colour channel order survives
        // the round trip.
        assertEquals(photo.getPixel(300, 200), handler.reparseImg(mat).getPixel(300, 200))
        val crop = handler.normCrop(mat, points, true)
        assertEquals(112, crop.cols())
        assertEquals(112, crop.rows())
        assertEquals(CvType.CV_8UC4, crop.type())
        // The aligned crop still shows a face, filling most of the square
        val gray = Mat()
        Imgproc.cvtColor(crop, gray, Imgproc.COLOR_RGBA2GRAY)
        val faces = MatOfRect()
        // cacheResource extracts the cascade XML from the bytedeco jar to a real file, because
        // CascadeClassifier loads only by file path.
        CascadeClassifier(Loader.cacheResource(CASCADE).absolutePath).detectMultiScale(gray, faces)
        assertEquals(1, faces.toArray().size)
        // A detected face wider than 60 of the 112 pixels shows the alignment scaled the face to
        // fill most of the crop.
        assertTrue(faces.toArray()[0].width > 60)
    }

    @Test
    fun keyPointsAreUnusableOffTheImageOrWithoutIrises() {
        // A normalised x of 1.1 lies past the right edge, and that alone makes parseKps report its
        // result as unusable.
        val offImage = face.toMutableList().apply { this[291] = NormalizedLandmark.create(1.1f, 0.5f, 0f) }
        assertTrue(KpsHandler().parseKps(offImage, 512, 600, true).second)
        // take(468) drops the iris landmarks 468..477, so the pupils cannot be read and parseKps
        // returns no points at all.
        val (points, isEmpty) = KpsHandler().parseKps(face.take(468), 512, 600, true)
        assertTrue(isEmpty)
        assertEquals(0, points.size)
    }

    @Test
    fun paddedCropIsClippedAtTheImageEdge() {
        // A third of the width (20) on every side: 430..530 x 80..180, clipped to the 512 wide image
        val crop = KpsHandler().cropImageFake(photo, BoundingBox(450f, 100f, 60f, 60f))!!
        assertEquals(82, crop.width)
        assertEquals(100, crop.height)
        assertEquals(photo.getPixel(430, 80), crop.getPixel(0, 0))
        // The crop's last pixel (81, 99) must be image pixel (511, 179), which shows the clip lost
        // nothing on the left or top.
        assertEquals(photo.getPixel(511, 179), crop.getPixel(81, 99))
    }

    @Test
    fun anglesComeOutOfTheTransformationMatrixAsPitchYawRoll() {
        // Rz(5) * Ry(-20) * Rx(10), column-major 4x4 with a translation
        val (a, b, c) = listOf(10.0, -20.0, 5.0).map { Math.toRadians(it) }
        // Rows of R = Rz(c) * Ry(b) * Rx(a) written out, with a the pitch of 10 degrees, b the yaw
        // of -20 and c the roll of 5.
        val r = arrayOf(
            doubleArrayOf(cos(b) * cos(c), cos(c) * sin(b) * sin(a) - sin(c) * cos(a), cos(c) * sin(b) * cos(a) + sin(c) * sin(a)),
            doubleArrayOf(sin(c) * cos(b), sin(c) * sin(b) * sin(a) + cos(c) * cos(a), sin(c) * sin(b) * cos(a) - cos(c) * sin(a)),
            doubleArrayOf(-sin(b), cos(b) * sin(a), cos(b) * cos(a))
        )
        // Element (row, col) goes to index col * 4 + row, which is column-major. Indices 12..14
        // hold a translation and 15 holds 1, so the angles must come from the rotation part alone.
        val matrix = FloatArray(16).also { m ->
            for (row in 0..2) for (col in 0..2) m[col * 4 + row] = r[row][col].toFloat()
            m[12] = 1f; m[13] = -2f; m[14] = -40f; m[15] = 1f
        }
        val angles = KpsHandler().parseTransMatrix(matrix)
        // Only the first three entries are checked: pitch, yaw and roll in degrees, to within
        // 0.01.
        assertArrayEquals(doubleArrayOf(10.0, -20.0, 5.0), angles.sliceArray(0 until 3), 0.01)
    }

    companion object {
        /**
         * The resource path embeds Loader.getPlatform(), so the cascade is found only if the
         * bytedeco OpenCV jar for the running platform is on the test classpath.
         */
        val CASCADE = "org/bytedeco/opencv/${Loader.getPlatform()}/share/opencv4/haarcascades/haarcascade_frontalface_default.xml"
    }
}
