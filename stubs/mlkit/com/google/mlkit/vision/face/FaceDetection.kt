// Replacement for com.google.mlkit.vision.face.FaceDetection (Google ML Kit, not served by a registry).
package com.google.mlkit.vision.face

object FaceDetection {
    @JvmStatic
    fun getClient(options: FaceDetectorOptions): FaceDetector = FaceDetector(options)
}
