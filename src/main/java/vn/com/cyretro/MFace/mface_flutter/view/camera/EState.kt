/*
 * Camera-screen states, from detecting a face through missing permission and relogin.
 */
package vn.com.cyretro.MFace.mface_flutter.view.camera

enum class EState {
    DETECTING,
    SUCCESS,
    NOT_DETECT_FACE,
    NO_PERMISSION,
    HIDE_VIEW,
    NEED_RELOGIN;
}
