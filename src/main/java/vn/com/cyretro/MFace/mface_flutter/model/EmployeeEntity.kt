/*
 * Employee record mapped from JSON by Gson, plus a face Bitmap kept alongside it.
 */
package vn.com.cyretro.MFace.mface_flutter.model

import android.graphics.Bitmap

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class EmployeeEntity :Serializable {
    @SerializedName("EmployeeCode")
    var employeeCode: String? = null

    /**
     * Has no SerializedName, so Gson would use the key faceImage.
     */
    var faceImage:Bitmap? = null

    @SerializedName("FullName")
    var fullName: String? = null

    @SerializedName("JobPositionName")
    var jobPositionName:String? = null

    @SerializedName("UserID")
    var userID:String? = null
}
