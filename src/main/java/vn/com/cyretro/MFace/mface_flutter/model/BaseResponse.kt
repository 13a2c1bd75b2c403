package vn.com.cyretro.MFace.mface_flutter.model

import java.io.Serializable
import java.util.ArrayList

import vn.com.cyretro.MFace.mface_flutter.common.MISACommon

abstract class BaseResponse : Serializable {
    var Code = 0//Mã lỗi của API phản hồi lại
    var SubCode = 0//Mã lỗi của API phản hồi lại
    var UserMessage //Thông báo trả về người dùng
            : String? = null
    var SystemMessage //Thông báo trả về hệ thống khi lỗi, cho loger
            : String? = null
    var ServerTime: String? = null
    var Success = false
    var ValidateInfo: ArrayList<ValidateInfoReponse>? = null



    /**
     * Returns empty when Success is true; otherwise only the first ValidateInfo message counts,
     * and empty results when the list is null or empty, or that message fails isNullOrEmpty.
     */
    fun getErrorMessage():String {
        if (Success) {
            return ""
        }
        if (ValidateInfo != null) {
            if (ValidateInfo!!.size >= 1) {
                val errorMessage = ValidateInfo!![0].ErrorMessage
                if (!MISACommon.isNullOrEmpty(errorMessage)) {
                    return errorMessage!!
                }
            }
        }
        return ""
    }
}
