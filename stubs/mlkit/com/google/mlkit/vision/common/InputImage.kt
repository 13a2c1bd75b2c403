// Replacement for com.google.mlkit.vision.common.InputImage (Google ML Kit, not served by a registry).
// The face detector replacement searches the bitmap as given: the rotation is not applied.
package com.google.mlkit.vision.common

import android.graphics.Bitmap

class InputImage private constructor(internal val bitmap: Bitmap) {
    companion object {
        /**
         * Any rotation is accepted here, whereas ML Kit throws IllegalArgumentException unless it
         * is 0, 90, 180 or 270.
         */
        @JvmStatic
        fun fromBitmap(bitmap: Bitmap, rotationDegrees: Int): InputImage = InputImage(bitmap)
    }
}
