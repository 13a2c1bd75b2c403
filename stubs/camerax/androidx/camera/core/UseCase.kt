// Stand-in for androidx.camera.core.UseCase (CameraX, a device): the base of Preview, ImageAnalysis and
// ImageCapture; knows the provider it is bound to.
package androidx.camera.core

import androidx.camera.lifecycle.ProcessCameraProvider

abstract class UseCase internal constructor() {
    @Volatile
    internal var provider: ProcessCameraProvider? = null
}
