// Replacement for com.google.mlkit.vision.face.FaceDetector (Google ML Kit, not served by a registry):
// finds faces with OpenCV's frontal-face cascade. The search runs on the calling thread; the returned
// Task (play-services-tasks) is complete, and its listeners run as Tasks' listeners do (main thread
// unless an executor is given).
package com.google.mlkit.vision.face

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage
import standin.opencv.FrontalFaceCascade

/**
 * Has no close(), unlike ML Kit's detector, which is Closeable.
 */
class FaceDetector internal constructor(private val options: FaceDetectorOptions) {
    fun process(image: InputImage): Task<List<Face>> = try {
        val minWidth = options.minFaceSize * image.bitmap.width
        Tasks.forResult(FrontalFaceCascade.find(image.bitmap).filter { it.width() >= minWidth }.map { Face(it) })
    } catch (e: Exception) {
        Tasks.forException(e)
    }
}
