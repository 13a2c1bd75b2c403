// Stand-in for androidx.camera.core.Camera (CameraX, a device): what bindToLifecycle hands back.
package androidx.camera.core

/**
 * No members, unlike CameraX's Camera, which gives getCameraControl and getCameraInfo.
 */
interface Camera
