/*
 * Retrofit interface with two POST calls that send a TimeKeepingParam and emit the raw HTTP
 * response through an RxJava Observable.
 */
package vn.com.cyretro.MFace.mface_flutter.network

import io.reactivex.Observable

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

import vn.com.cyretro.MFace.mface_flutter.model.TimeKeepingParam

interface IApiService {

    /**
     * Wrapping the body in Response means non-2xx statuses still arrive through onNext, so callers
     * must check the status code themselves.
     */
    @POST(PathService.PATH_TimekeepingCustomer)
    fun timekeepingCustomer(@Body param : TimeKeepingParam?) : Observable<Response<ResponseBody>>

    @POST(PathService.PATH_TimekeepingMISA)
    fun timekeepingMISA(@Body param : TimeKeepingParam?) : Observable<Response<ResponseBody>>
}
