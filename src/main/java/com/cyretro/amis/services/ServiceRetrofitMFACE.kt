package com.cyretro.amis.services

import android.os.Build

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import java.security.KeyStore
import java.util.UUID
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

import vn.com.cyretro.MFace.mface_flutter.common.MISACommon
import vn.com.cyretro.MFace.mface_flutter.network.mface.IApiServiceMFACE

/**
 * khởi tạo retrofit để call api
 */
object ServiceRetrofitMFACE {
    var apiService: IApiServiceMFACE? = null
    /** The Retrofit that apiService was built from; each newInstance's own service comes from it. */
    private lateinit var retrofit: Retrofit
    lateinit var httpClientObject: OkHttpClient

    /**
     * Interceptor thêm api key, request-id và các header chung
     */
    private var interceptor = Interceptor { chain ->
        val request = chain.request()
        val builder = request.newBuilder()
        builder.addHeader("x-misa-api-key", MISACommon.getKeyMFaceV4())
        // Each request gets its own random UUID; the service that newInstance returns for a
        // request ID replaces it with that ID.
        builder.addHeader("request-id", UUID.randomUUID().toString())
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
        // The system trust manager validates server certificates. No client certificate is
        // presented.
        val sslContext: SSLContext = SSLContext.getInstance("SSL")
        sslContext.init(null, arrayOf<TrustManager>(trustManager), java.security.SecureRandom())

        client.sslSocketFactory(sslContext.socketFactory, trustManager)
    }

    /**Lấy trust manager mặc định của hệ thống để kiểm tra chứng chỉ khi gọi api
     * @return X509TrustManager*/
    private fun getX509TrustManager(): X509TrustManager {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        // Throws NoSuchElementException if no X509TrustManager is available.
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
        // The same pattern parses and writes dates; non-matching strings fail to deserialize.
        builder.setDateFormat(formatDate)
        return builder.create()
    }

    /**
     * Khởi tạo GSON với format date MM/dd/yyyy hh:mm:ss a
     *
     * @return GSON object
     */
    fun createGsonISODate(): Gson {
        return createGsonFormatDate("MM/dd/yyyy hh:mm:ss a")
    }

    /**
     * Khởi tạo đối tượng để thực hiện các call API (Không add cookie).
     *
     * @return instance
     */
    fun newInstance(requestID: String? = UUID.randomUUID().toString()): IApiServiceMFACE {
        try {
            if (apiService == null) {
                /*
                 * Init OkHttpLoggingInterceptor
                 */
                val loggingInterceptor = HttpLoggingInterceptor()
                val okHttpClientObject = OkHttpClient.Builder()
                    .retryOnConnectionFailure(true)
                    .readTimeout(60L, TimeUnit.SECONDS)
                    .writeTimeout(60L, TimeUnit.SECONDS)
                    .connectTimeout(60L, TimeUnit.SECONDS)
                // Runs before the header interceptor, so it does not see the api key or
                // request-id. At its default level it logs nothing.
                okHttpClientObject.addInterceptor(loggingInterceptor)
                addTrustCertificateOkHttpClient(okHttpClientObject)
                okHttpClientObject.addInterceptor(interceptor)
                httpClientObject = okHttpClientObject.build()
                retrofit = Retrofit.Builder()
                    .baseUrl(MISACommon.getDomainMFaceV4()).addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(createGsonISODate()))
                    .client(httpClientObject)
                    .build()
                apiService = retrofit.create(IApiServiceMFACE::class.java)
            }
        } catch (ex: Exception) {
            MISACommon.handleException(ex, "newInstance")
            // The caller gets the cause of the failed build.
            throw ex
        }
        if (requestID == null) return apiService!!
        // The caller's service sends its own requestID, which another caller's newInstance can't
        // overwrite; it shares the cached client's connections.
        val client = httpClientObject.newBuilder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("request-id", requestID).build())
        }.build()
        return retrofit.newBuilder().client(client).build().create(IApiServiceMFACE::class.java)
    }
}
