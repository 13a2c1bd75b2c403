/*
 * Response whose payload comes from the "Data" key, on top of the fields that BaseResponse brings.
 */
package vn.com.cyretro.MFace.mface_flutter.model

import com.google.gson.annotations.SerializedName

class TimekeepingResponse : BaseResponse() {
    @SerializedName("Data")
    var data: DataTimKeepingResponse? = null

}
