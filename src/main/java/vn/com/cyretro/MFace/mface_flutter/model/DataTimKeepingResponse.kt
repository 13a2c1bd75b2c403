/*
 * Gson model that pairs an EmployeeEntity under PageData with an IsPermission flag, which defaults
 * to false.
 */
package vn.com.cyretro.MFace.mface_flutter.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class DataTimKeepingResponse :Serializable {
    @SerializedName("PageData")
    var pageData: EmployeeEntity? = null

    @SerializedName("IsPermission")
    var IsPermission:Boolean? = false
}
