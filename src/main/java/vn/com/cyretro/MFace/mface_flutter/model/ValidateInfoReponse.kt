/*
 * Validation result holding a code, message, extra info, id and a type that defaults to 0.
 */
package vn.com.cyretro.MFace.mface_flutter.model

class ValidateInfoReponse {
    var Code: String? = null
    var ErrorMessage: String? = null
    var AdditionInfo: Any? = null
    var ID: Int? = null
    var ValidateType: Int = 0
}
