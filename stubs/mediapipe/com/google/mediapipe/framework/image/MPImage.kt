// Stand-in for com.google.mediapipe.framework.image.MPImage (MediaPipe tasks-vision, not served by a
// registry): an image that holds a Bitmap.
package com.google.mediapipe.framework.image

import android.graphics.Bitmap
import java.io.Closeable

class MPImage internal constructor(internal val bitmap: Bitmap) : Closeable {
    val width: Int get() = bitmap.width
    val height: Int get() = bitmap.height

    override fun close() {}
}
