/*
 * Lists image formats, each paired with a lowercase string code.
 */
package vn.com.cyretro.MFace.mface_flutter.enum_

enum class EnumImageFormat(val code: String) {
    BASE64("base64"),
    BYTES("bytes")
}
