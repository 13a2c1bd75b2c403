// Stand-in for com.google.mediapipe.framework.image.BitmapExtractor (MediaPipe tasks-vision, not
// served by a registry).
package com.google.mediapipe.framework.image

import android.graphics.Bitmap

object BitmapExtractor {
    @JvmStatic
    fun extract(image: MPImage): Bitmap = image.bitmap
}
