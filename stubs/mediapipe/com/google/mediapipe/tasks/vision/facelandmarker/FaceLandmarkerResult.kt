// Stand-in for com.google.mediapipe.tasks.vision.facelandmarker.FaceLandmarkerResult (MediaPipe
// tasks-vision, not served by a registry).
package com.google.mediapipe.tasks.vision.facelandmarker

import com.google.mediapipe.tasks.components.containers.Category
import com.google.mediapipe.tasks.components.containers.NormalizedLandmark
import java.util.Optional

/**
 * The timestamp passed to create is dropped, so there is no timestampMs() accessor, unlike the
 * library's result.
 */
class FaceLandmarkerResult private constructor(
    private val landmarks: List<List<NormalizedLandmark>>,
    private val blendshapes: List<List<Category>>?,
    private val matrixes: List<FloatArray>?,
) {
    companion object {
        @JvmStatic
        fun create(
            faceLandmarks: List<List<NormalizedLandmark>>,
            faceBlendshapes: Optional<List<List<Category>>>,
            facialTransformationMatrixes: Optional<List<FloatArray>>,
            timestampMs: Long,
        ): FaceLandmarkerResult =
            FaceLandmarkerResult(faceLandmarks, faceBlendshapes.orElse(null), facialTransformationMatrixes.orElse(null))
    }

    fun faceLandmarks(): List<List<NormalizedLandmark>> = landmarks
    fun faceBlendshapes(): Optional<List<List<Category>>> = Optional.ofNullable(blendshapes)
    fun facialTransformationMatrixes(): Optional<List<FloatArray>> = Optional.ofNullable(matrixes)
}
