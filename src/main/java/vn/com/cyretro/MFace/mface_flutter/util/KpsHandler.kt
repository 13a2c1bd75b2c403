/*
 * Stateless helpers that share only constants. Landmarks arrive normalized to 0..1 of the frame,
 * and estimateBoundingBox and parseKps scale them to a given image size. parseImg turns the frame
 * into an RGBA Mat, normCrop warps that Mat by the pixel key points, and reparseImg turns the crop
 * back into a Bitmap, so the points, the Mat and the size must all describe the same frame.
 * OpenCV's native library has to be loaded before any method that makes a Mat.
 */
package vn.com.cyretro.MFace.mface_flutter.util

import android.graphics.Bitmap
import android.graphics.PointF
import com.google.mediapipe.tasks.components.containers.NormalizedLandmark
import org.opencv.calib3d.Calib3d
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.core.MatOfPoint2f
import org.opencv.core.Point
import org.opencv.core.Size
import org.opencv.imgproc.Imgproc

/**
 * Turns face landmarks into what recognition needs: the face box, the head angles, the five
 * alignment key points and the aligned 112x112 face crop.
 */
class KpsHandler {
    companion object {
        /** Landmarks of the five key points: iris centres (image left, image right), nose tip, mouth corners. */
        private val KPS_INDEXES = intArrayOf(468, 473, 1, 61, 291)

        /** The usual 5-point template for a 112x96 face; the arcface template shifts it 8 px right on 112x112. */
        private val TEMPLATE = arrayOf(
            Point(30.2946, 51.6963), Point(65.5318, 51.5014), Point(48.0252, 71.7366),
            Point(33.5493, 92.3655), Point(62.7299, 92.2041)
        )
        /**
         * Side, in pixels, of the square that normCrop returns.
         */
        private const val CROP_SIZE = 112.0
    }

    /** The box around all landmarks, in pixels of an imageWidth x imageHeight image. */
    fun estimateBoundingBox(landmarks: List<NormalizedLandmark>, imageWidth: Int, imageHeight: Int): BoundingBox {
        // For example, x running from 0.2 to 0.6 on a 640-wide image gives left 128 and width 256.
        val xs = landmarks.map { it.x() * imageWidth }
        val ys = landmarks.map { it.y() * imageHeight }
        // An empty list gives a 0, 0, 0, 0 box.
        val left = xs.minOrNull() ?: 0f
        val top = ys.minOrNull() ?: 0f
        return BoundingBox(left, top, (xs.maxOrNull() ?: 0f) - left, (ys.maxOrNull() ?: 0f) - top)
    }

    /**
     * Pitch, yaw and roll in degrees from a 4x4 facial transformation matrix (column-major, as
     * MediaPipe gives it). The rotation is read as Rz(roll) * Ry(yaw) * Rx(pitch); identity gives 0, 0, 0.
     */
    fun parseTransMatrix(matrix: FloatArray): DoubleArray {
        val rotation = Mat(3, 3, CvType.CV_64FC1)
        for (row in 0 until 3) {
            for (col in 0 until 3) {
                // Element (row, col) sits at index col * 4 + row, so (1, 0) is at 1 and (0, 1) at
                // 4. Only the 3x3 rotation part is read; the translation is ignored.
                rotation.put(row, col, matrix[col * 4 + row].toDouble())
            }
        }
        // Returns the three Euler angles in degrees, x first; the two Mats receive R and Q and are
        // not used.
        return Calib3d.RQDecomp3x3(rotation, Mat(), Mat())
    }

    /**
     * The five key points in pixels (toPixels) or left normalized, and whether they are unusable:
     * too few landmarks, or a point outside the image.
     */
    fun parseKps(landmarks: List<NormalizedLandmark>, width: Int, height: Int, toPixels: Boolean): Pair<Array<PointF>, Boolean> {
        // KPS_INDEXES.max() is 473, so a list of 473 or fewer landmarks has no point 473 and is
        // flagged unusable, with no points returned.
        if (landmarks.size <= KPS_INDEXES.max()) {
            return Pair(emptyArray(), true)
        }
        val points = KPS_INDEXES.map { landmarks[it] }
        // The bounds are inclusive; points outside them are still returned, and only the flag is
        // set.
        val isEmpty = points.any { it.x() !in 0f..1f || it.y() !in 0f..1f }
        val scaleX = if (toPixels) width.toFloat() else 1f
        val scaleY = if (toPixels) height.toFloat() else 1f
        return Pair(points.map { PointF(it.x() * scaleX, it.y() * scaleY) }.toTypedArray(), isEmpty)
    }

    /** Bitmap to an RGBA Mat (CV_8UC4). */
    fun parseImg(bitmap: Bitmap): Mat {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val bytes = ByteArray(pixels.size * 4)
        for ((i, argb) in pixels.withIndex()) {
            // toByte keeps the low 8 bits, so 0xFF102030 becomes the bytes 0x10, 0x20, 0x30, 0xFF:
            // red, green, blue, alpha.
            bytes[i * 4] = (argb shr 16).toByte()
            bytes[i * 4 + 1] = (argb shr 8).toByte()
            bytes[i * 4 + 2] = argb.toByte()
            bytes[i * 4 + 3] = (argb ushr 24).toByte()
        }
        val mat = Mat(bitmap.height, bitmap.width, CvType.CV_8UC4)
        mat.put(0, 0, bytes)
        return mat
    }

    /** An RGBA Mat (CV_8UC4, as parseImg makes) back to an ARGB_8888 Bitmap. */
    fun reparseImg(mat: Mat): Bitmap {
        // total() is the pixel count; reading four bytes per pixel holds only for four-channel
        // 8-bit Mats.
        val bytes = ByteArray((mat.total() * 4).toInt())
        mat.get(0, 0, bytes)
        // Each channel byte is masked with 0xff to undo sign extension, so byte -1 becomes 255.
        val pixels = IntArray(bytes.size / 4) { i ->
            val r = bytes[i * 4].toInt() and 0xff
            val g = bytes[i * 4 + 1].toInt() and 0xff
            val b = bytes[i * 4 + 2].toInt() and 0xff
            val a = bytes[i * 4 + 3].toInt() and 0xff
            (a shl 24) or (r shl 16) or (g shl 8) or b
        }
        val bitmap = Bitmap.createBitmap(mat.cols(), mat.rows(), Bitmap.Config.ARGB_8888)
        bitmap.setPixels(pixels, 0, mat.cols(), 0, 0, mat.cols(), mat.rows())
        return bitmap
    }

    /**
     * The face aligned by a similarity transform of the five key points (pixels) onto the 5-point
     * template and cropped to 112x112; arcface centres the template in the square.
     */
    fun normCrop(mat: Mat, points: Array<PointF>, arcface: Boolean): Mat {
        // With arcface, the first template point moves from (30.2946, 51.6963) to (38.2946,
        // 51.6963).
        val shift = if (arcface) 8.0 else 0.0
        // The points must be in TEMPLATE's order, which is the order parseKps returns them in with
        // toPixels true.
        val src = MatOfPoint2f(*points.map { Point(it.x.toDouble(), it.y.toDouble()) }.toTypedArray())
        val dst = MatOfPoint2f(*TEMPLATE.map { Point(it.x + shift, it.y) }.toTypedArray())
        // Fits only rotation, uniform scale and translation; LMEDS tolerates an outlying point.
        val transform = Calib3d.estimateAffinePartial2D(src, dst, Mat(), Calib3d.LMEDS)
        val aligned = Mat()
        // The output is always 112x112; pixels mapped from outside the source are zero.
        Imgproc.warpAffine(mat, aligned, transform, Size(CROP_SIZE, CROP_SIZE))
        return aligned
    }

    /**
     * The face box grown by a third of its width on every side (as OverlayBoxView draws it),
     * clipped to the image; null when nothing of it lies inside the image.
     */
    fun cropImageFake(bitmap: Bitmap, box: BoundingBox): Bitmap? {
        // For example, box (100, 100, 90, 120) pads by 30 and crops left 70, top 70, right 220,
        // bottom 250, if the image is that large.
        val pad = box.width / 3
        val left = (box.x - pad).toInt().coerceAtLeast(0)
        val top = (box.y - pad).toInt().coerceAtLeast(0)
        val right = (box.x + box.width + pad).toInt().coerceAtMost(bitmap.width)
        val bottom = (box.y + box.height + pad).toInt().coerceAtMost(bitmap.height)
        if (right <= left || bottom <= top) {
            return null
        }
        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top)
    }
}
