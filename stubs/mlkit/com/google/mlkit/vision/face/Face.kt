// Replacement for com.google.mlkit.vision.face.Face (Google ML Kit, not served by a registry): only
// the bounding box, in the image's pixels.
package com.google.mlkit.vision.face

import android.graphics.Rect

class Face internal constructor(val boundingBox: Rect)
