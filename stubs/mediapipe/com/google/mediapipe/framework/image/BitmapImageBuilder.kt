// Stand-in for com.google.mediapipe.framework.image.BitmapImageBuilder (MediaPipe tasks-vision, not
// served by a registry).
package com.google.mediapipe.framework.image

import android.graphics.Bitmap

class BitmapImageBuilder(private val bitmap: Bitmap) {
    fun build(): MPImage = MPImage(bitmap)
}
