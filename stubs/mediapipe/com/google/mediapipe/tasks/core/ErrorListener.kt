// Stand-in for com.google.mediapipe.tasks.core.ErrorListener (MediaPipe tasks, not served by a registry).
package com.google.mediapipe.tasks.core

fun interface ErrorListener {
    fun onError(e: RuntimeException)
}
