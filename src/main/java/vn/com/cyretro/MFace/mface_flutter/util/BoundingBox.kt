package vn.com.cyretro.MFace.mface_flutter.util

/**
 * A face box in image pixels: top-left corner (x, y) and size.
 */
class BoundingBox(val x: Float, val y: Float, val width: Float, val height: Float)
