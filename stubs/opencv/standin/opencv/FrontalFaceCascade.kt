// Part of the stand-ins (no library counterpart): finds frontal faces in a Bitmap with OpenCV's
// haarcascade_frontalface_default.xml from bytedeco's native jar. Shared by the MediaPipe face
// landmarker stand-in and the ML Kit face detection replacement.
package standin.opencv

import android.graphics.Bitmap
import android.graphics.Rect
import org.bytedeco.javacpp.Loader
import org.opencv.android.OpenCVLoader
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.core.MatOfRect
import org.opencv.core.Size
import org.opencv.imgproc.Imgproc
import org.opencv.objdetect.CascadeClassifier

object FrontalFaceCascade {
    /** Larger images are scaled down to this longest side before the search. */
    private const val MAX_SIDE = 800

    private val classifier: CascadeClassifier by lazy {
        check(OpenCVLoader.initDebug()) { "OpenCV natives did not load" }
        val file = Loader.cacheResource(
            "/org/bytedeco/opencv/${Loader.getPlatform()}/share/opencv4/haarcascades/haarcascade_frontalface_default.xml"
        )
        CascadeClassifier(file.absolutePath).also { check(!it.empty()) { "Face cascade did not load" } }
    }

    /** Loads the natives and the cascade; throws IllegalStateException when it can't. */
    fun load() {
        classifier
    }

    /** Faces found in the bitmap, in its pixels, widest first. */
    @Synchronized
    fun find(bitmap: Bitmap): List<Rect> {
        val cascade = classifier
        val width = bitmap.width
        val height = bitmap.height
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        val luma = ByteArray(pixels.size) {
            val p = pixels[it]
            (((p shr 16 and 0xff) * 299 + (p shr 8 and 0xff) * 587 + (p and 0xff) * 114) / 1000).toByte()
        }
        val gray = Mat(height, width, CvType.CV_8UC1)
        gray.put(0, 0, luma)
        val scale = minOf(1.0, MAX_SIDE.toDouble() / maxOf(width, height))
        if (scale < 1.0) {
            Imgproc.resize(gray, gray, Size(width * scale, height * scale), 0.0, 0.0, Imgproc.INTER_AREA)
        }
        Imgproc.equalizeHist(gray, gray)
        val found = MatOfRect()
        cascade.detectMultiScale(gray, found, 1.1, 5, 0, Size(30.0, 30.0), Size())
        val faces = found.toArray().map {
            Rect(
                (it.x / scale).toInt(), (it.y / scale).toInt(),
                ((it.x + it.width) / scale).toInt().coerceAtMost(width),
                ((it.y + it.height) / scale).toInt().coerceAtMost(height)
            )
        }.sortedByDescending { it.width() }
        found.release()
        gray.release()
        return faces
    }
}
