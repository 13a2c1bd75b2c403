// Stand-in for androidx.camera.core.CameraSelector (CameraX, a device). There is one camera: the
// frames folder; the lens facing is taken and not used.
package androidx.camera.core

class CameraSelector private constructor() {
    companion object {
        const val LENS_FACING_FRONT = 0
    }

    class Builder {
        fun requireLensFacing(lensFacing: Int): Builder = this
        fun build(): CameraSelector = CameraSelector()
    }
}
