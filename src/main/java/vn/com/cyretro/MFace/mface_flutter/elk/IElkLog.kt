/*
 * Describes a Retrofit endpoint that posts an ElkObject; the query always sends level DEBUG,
 * whatever the object's own level field says.
 */
package vn.com.cyretro.MFace.mface_flutter.elk

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface IElkLog {
    @POST("/APIS/MiscAPI/api/Log/mobile?level=DEBUG")
    fun logElk(@Body obj: ElkObject): Call<Any>
}
