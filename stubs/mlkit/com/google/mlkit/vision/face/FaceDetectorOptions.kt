// Replacement for com.google.mlkit.vision.face.FaceDetectorOptions (Google ML Kit, not served by a
// registry). Of the builder values only the minimum face size is used.
package com.google.mlkit.vision.face

class FaceDetectorOptions private constructor(internal val minFaceSize: Float) {
    companion object {
        /**
         * Only these three constants exist here; ML Kit also defines the NONE, FAST and
         * contour-mode ones.
         */
        const val LANDMARK_MODE_ALL = 2
        const val CLASSIFICATION_MODE_ALL = 2
        const val PERFORMANCE_MODE_ACCURATE = 2
    }

    class Builder {
        private var minFaceSize = 0.1f

        fun setPerformanceMode(performanceMode: Int): Builder = this
        fun setLandmarkMode(landmarkMode: Int): Builder = this
        fun setClassificationMode(classificationMode: Int): Builder = this
        /** Faces narrower than this fraction of the image width are not reported. */
        fun setMinFaceSize(minFaceSize: Float): Builder = apply { this.minFaceSize = minFaceSize }
        fun enableTracking(): Builder = this
        fun build(): FaceDetectorOptions = FaceDetectorOptions(minFaceSize)
    }
}
