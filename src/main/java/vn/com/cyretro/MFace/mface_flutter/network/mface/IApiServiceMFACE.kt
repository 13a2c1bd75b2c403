/*
 * Declares a Retrofit interface for a face service: registering and reading an organization,
 * adding, updating and reading a person, and recognizing a face from uploaded images. Each call
 * returns an RxJava Observable, and most wrap the reply in BaseMFaceResponse. getCompany instead
 * returns the raw Response<ResponseBody>, so its caller sees the HTTP status and must parse the
 * body itself. Multipart methods take prebuilt MultipartBody.Part values, so callers set each form
 * field's name when building the part. Endpoints come from PathService constants, and @Path values
 * fill the placeholders in them.
 */
package vn.com.cyretro.MFace.mface_flutter.network.mface

import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import vn.com.cyretro.MFace.mface_flutter.model.BaseMFaceResponse
import vn.com.cyretro.MFace.mface_flutter.model.FaceData
import vn.com.cyretro.MFace.mface_flutter.model.UserData
import vn.com.cyretro.MFace.mface_flutter.network.PathService

interface IApiServiceMFACE {

    /**
     * Thêm công ty
     */
    @FormUrlEncoded
    @POST(PathService.PATH_ADD_COMPANY)
    fun addCompany(
        @Field("organization_id") organization_id: String,
        @Field("organization_name") organization_name: String,
        @Field("organization_type") organization_type: String
    ): Observable<BaseMFaceResponse<Any>>

    /**
     * Lấy thông tin công ty
     */
    @GET(PathService.PATH_GET_COMPANY)
    fun getCompany(@Path("organization_id") organization_id: String): Observable<Response<ResponseBody>>

    /**
     * Thêm người
     */
    @Multipart
    @POST(PathService.PATH_ADD_PERSON)
    fun addPerson(
        @Query("organization_id") organization_id: String,
        @Query("user_id") user_id: String,
        @Part file: MultipartBody.Part?,
        @Part name: MultipartBody.Part?,
        @Part position: MultipartBody.Part?,
        @Part overwritePart: MultipartBody.Part?
    ): Observable<BaseMFaceResponse<UserData>>

    /**
     * Cập nhật thông tin người
     */
    @Multipart
    @PUT(PathService.PATH_UPDATE_PERSON)
    fun updatePerson(
        @Path("user_id") user_id: String,
        @Query("organization_id") organization_id: String,
        @Part file: MultipartBody.Part?,
        @Part name: MultipartBody.Part?,
        @Part position: MultipartBody.Part?
    ): Observable<BaseMFaceResponse<UserData>>

    /**
     * Lấy thong tin người
     */
    @GET(PathService.PATH_GET_USER)
    fun getPerson(
        @Path("user_id") user_id: String
    ): Observable<BaseMFaceResponse<UserData>>

    /**
     * Sends organization_id in the query string and everything else as multipart parts. image and
     * image_check are nullable, and Retrofit leaves a null part out of the body, so a caller can
     * send either image or both. The remaining nine parts are non-null and are sent on every call.
     */
    @Multipart
    @POST(PathService.PATH_RECOGNIZE)
    fun recognize(
        @Query("organization_id") organization_id: String,
        @Part image: MultipartBody.Part?,
        @Part image_check: MultipartBody.Part?,
        @Part liveness: MultipartBody.Part,
        @Part quantity: MultipartBody.Part,
        @Part top_k: MultipartBody.Part,
        @Part device: MultipartBody.Part,
        @Part ui_name: MultipartBody.Part,
        @Part assistant_code: MultipartBody.Part,
        @Part feature: MultipartBody.Part,
        @Part user_id: MultipartBody.Part,
        @Part domain: MultipartBody.Part
    ): Observable<BaseMFaceResponse<FaceData>>

}
