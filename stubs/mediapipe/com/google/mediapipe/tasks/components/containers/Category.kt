// Stand-in for com.google.mediapipe.tasks.components.containers.Category (MediaPipe tasks, not served
// by a registry). The stand-in landmarker gives no blendshapes, so none is ever made.
package com.google.mediapipe.tasks.components.containers

class Category private constructor(private val score: Float, private val categoryName: String) {
    fun score(): Float = score
    fun categoryName(): String = categoryName
}
