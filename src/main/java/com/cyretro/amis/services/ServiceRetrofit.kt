package com.cyretro.amis.services

import android.os.Build

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import java.security.KeyStore
import java.util.concurrent.TimeUnit

import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import vn.com.cyretro.MFace.mface_flutter.common.AppPreferences
import vn.com.cyretro.MFace.mface_flutter.common.MISACommon
import vn.com.cyretro.MFace.mface_flutter.network.IApiService

/**
 * khởi tạo retrofit để call api
 */
object ServiceRetrofit {
    /**
     * Cached after the first successful newInstance; later calls with the same
     * isAddSessionToHeader return it unchanged, and a call with the other value rebuilds it.
     */
    var apiService: IApiService? = null
    /** The isAddSessionToHeader that apiService was built with. */
    private var isServiceWithSession = true
    /**
     * Set only when newInstance builds the service; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var httpClientObject: OkHttpClient

    /**
     * Interceptor thêm các header chung, kèm session (x-sessionid)
     */
    private var interceptor = Interceptor { chain ->
        val request = chain.request()
        val builder = request.newBuilder()
        // The cookie is read on every request, so a new session applies without rebuilding the
        // client. If none is stored, an empty header is sent.
        builder.addHeader("x-sessionid", AppPreferences.getString("COOKIE") ?: "")
        // addHeader appends, so a header the request already carries ends up sent twice.
        builder.addHeader("AppVersion", "19.0")
        builder.addHeader("Content-Type", "application/json")
        builder.addHeader("DeviceOS", "Android")
        builder.addHeader("DeviceName", Build.MODEL)
        builder.addHeader("AppCode", "System")
        // Keeps the original method and body on the rebuilt request.
        builder.method(request.method, request.body)
        val newRequest = builder.build()
        chain.proceed(newRequest)
    }

    /**
     * Interceptor thêm các header chung, không kèm session
     */
    private var interceptorNoSession = Interceptor { chain ->
        val request = chain.request()
        val builder = request.newBuilder()
        builder.addHeader("AppVersion", "19.0")
        builder.addHeader("Content-Type", "application/json")
        builder.addHeader("DeviceOS", "Android")
        builder.addHeader("DeviceName", Build.MODEL)
        builder.addHeader("AppCode", "System")
        builder.method(request.method, request.body)
        val newRequest = builder.build()
        chain.proceed(newRequest)
    }

    /**Add trust certificate cho OkHttpClient
     * @param client OkHttpClient */
    private fun addTrustCertificateOkHttpClient(client: OkHttpClient.Builder) {
        val trustManager: X509TrustManager = getX509TrustManager()
        val sslContext: SSLContext = SSLContext.getInstance("SSL")
        // Null key managers means no client certificate is presented. Server certificates are
        // checked against the system trust manager.
        sslContext.init(null, arrayOf<TrustManager>(trustManager), java.security.SecureRandom())

        client.sslSocketFactory(sslContext.socketFactory, trustManager)
    }

    /**Lấy trust manager mặc định của hệ thống để kiểm tra chứng chỉ khi gọi api
     * @return X509TrustManager*/
    private fun getX509TrustManager(): X509TrustManager {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null KeyStore loads the platform's default CA store.
        factory.init(null as KeyStore?)
        // Throws NoSuchElementException if the factory returns no X509TrustManager.
        return factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }

    /**
     * Khởi tạo GSON custom format date của trường nào đó (với tất cả các api đều dùng 1 format).
     *
     * @param formatDate format date
     * @return GSON object
     */
    fun createGsonFormatDate(formatDate: String): Gson {
        val builder = GsonBuilder()
        builder.disableHtmlEscaping()
        // The pattern is used both to write and to parse dates. A value that does not match it
        // fails to deserialize.
        builder.setDateFormat(formatDate)
        return builder.create()
    }

    /**
     * Khởi tạo GSON với format date MM/dd/yyyy hh:mm:ss a
     *
     * @return GSON object
     */
    fun createGsonISODate(): Gson {
        // hh is a 12-hour clock (01–12), so the "a" AM/PM marker is needed to tell morning from
        // afternoon.
        return createGsonFormatDate("MM/dd/yyyy hh:mm:ss a")
    }

    /**
     * Khởi tạo đối tượng để thực hiện các call API (có thể kèm session trong header).
     *
     * @return instance
     */
    fun newInstance(isAddSessionToHeader: Boolean = true): IApiService {
        try {
            if (apiService == null || isServiceWithSession != isAddSessionToHeader) {
                /*
                 * Init OkHttpLoggingInterceptor
                 */
                val loggingInterceptor = HttpLoggingInterceptor()
                val okHttpClientObject = OkHttpClient.Builder()
                    .retryOnConnectionFailure(true)
                    .readTimeout(60L, TimeUnit.SECONDS)
                    .writeTimeout(60L, TimeUnit.SECONDS)
                    .connectTimeout(60L, TimeUnit.SECONDS)
                // Added before the header interceptor, so the request it sees lacks the common
                // headers. At its default level it logs nothing.
                okHttpClientObject.addInterceptor(loggingInterceptor)
                addTrustCertificateOkHttpClient(okHttpClientObject)
                isServiceWithSession = isAddSessionToHeader
                if (isAddSessionToHeader) {
                    okHttpClientObject.addInterceptor(interceptor)
                } else {
                    okHttpClientObject.addInterceptor(interceptorNoSession)
                }
                httpClientObject = okHttpClientObject.build()
                apiService = Retrofit.Builder()
                    .baseUrl(AppPreferences.getString("URL_ENVIRONMENT") ?: "")
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(createGsonISODate()))
                    .client(httpClientObject)
                    .build()
                    .create(IApiService::class.java)
            }
        } catch (ex: Exception) {
            MISACommon.handleException(ex, "newInstance")
            // The caller gets the cause of the failed build.
            throw ex
        }
        return apiService!!
    }
}
