// Stand-in for com.google.mediapipe.tasks.components.containers.Category (MediaPipe tasks, not served
// by a registry). The stand-in landmarker gives no blendshapes; create is the real library's factory
// (index and displayName are not kept).
package com.google.mediapipe.tasks.components.containers

class Category private constructor(private val score: Float, private val categoryName: String) {
    companion object {
        @JvmStatic
        fun create(score: Float, index: Int, categoryName: String, displayName: String): Category = Category(score, categoryName)
    }

    fun score(): Float = score
    fun categoryName(): String = categoryName
}
