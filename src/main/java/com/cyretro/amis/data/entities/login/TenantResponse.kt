/*
 * Models a JSON response envelope read through Gson, mapping keys such as Code, Success and Data
 * onto properties, and getErrorMessage reduces it to one display string.
 */
package com.cyretro.amis.data.entities.login

import com.google.gson.annotations.SerializedName
import vn.com.cyretro.MFace.mface_flutter.common.MISACommon
import vn.com.cyretro.MFace.mface_flutter.model.ValidateInfoReponse

class TenantResponse {
    @SerializedName("Code")
    var code = 0

    @SerializedName("ServerTime")
    var serverTime: String? = null

    @SerializedName("SubCode")
    var subCode = 0

    @SerializedName("Success")
    var success = false

    @SerializedName("SystemMessage")
    var systemMessage: Any? = null

    @SerializedName("Data")
    var ternantData: TernantData? = null

    @SerializedName("UserMessage")
    var userMessage: Any? = null

    @SerializedName("ValidateInfo")
    var validateInfo: ArrayList<ValidateInfoReponse>? = null

    /**
     * Returns empty text when success is true, when validateInfo is null or empty, or when
     * MISACommon.isNullOrEmpty rejects the message; otherwise it returns the ErrorMessage of the
     * first entry only.
     */
    fun getErrorMessage(): String {
        if (success) {
            return ""
        } else if (validateInfo != null && validateInfo!!.isNotEmpty()) {
            val message = validateInfo!![0].ErrorMessage
            if (!MISACommon.isNullOrEmpty(message)) {
                return message!!
            }
        }
        return ""
    }
}
