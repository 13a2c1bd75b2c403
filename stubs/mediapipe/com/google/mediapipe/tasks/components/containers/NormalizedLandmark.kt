// Stand-in for com.google.mediapipe.tasks.components.containers.NormalizedLandmark (MediaPipe tasks,
// not served by a registry): x and y as fractions of the image width and height.
package com.google.mediapipe.tasks.components.containers

/**
 * There are no visibility() and presence() accessors here, as the library's landmark has.
 */
class NormalizedLandmark private constructor(private val x: Float, private val y: Float, private val z: Float) {
    companion object {
        @JvmStatic
        fun create(x: Float, y: Float, z: Float): NormalizedLandmark = NormalizedLandmark(x, y, z)
    }

    fun x(): Float = x
    fun y(): Float = y
    fun z(): Float = z
}
