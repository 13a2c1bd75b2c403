/*
 * Shared helper functions, grouped in a singleton that holds no state of its own. Most lookups
 * that depend on settings read "URL_ENVIRONMENT" from AppPreferences on every call, so a changed
 * setting takes effect at once. isDomainTest and isMisa turn that setting into test and misajsc
 * flags, and the key, domain and log-module choices build on them. Most failures go to
 * handleException, which prints the stack and sends a line through logElk, an asynchronous
 * Retrofit post to the host stored under that same setting. The other helpers convert Base64,
 * JSON, bitmaps and name initials, and read network and screen state.
 */
package vn.com.cyretro.MFace.mface_flutter.common

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.util.Base64
import android.util.DisplayMetrics
import android.util.Log
import android.view.WindowManager
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.reflect.Type
import java.nio.charset.Charset
import java.text.Normalizer
import java.util.Locale
import java.util.regex.Pattern
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import vn.com.cyretro.MFace.mface_flutter.MainActivity
import vn.com.cyretro.MFace.mface_flutter.elk.ElkObject
import vn.com.cyretro.MFace.mface_flutter.elk.Extra
import vn.com.cyretro.MFace.mface_flutter.elk.IElkLog
import vn.com.cyretro.MFace.mface_flutter.view.customview.CustomProgressDialog

object MISACommon {

    @JvmStatic
    fun getStringDecrypt(key: String): String {
        return decrypt(AppPreferences.getString(key) ?: "")
    }

    // Copies the asset into internal storage once and returns the path of the copy.
    fun assetFilePath(context: Context, assetName: String): String? {
        val file = File(context.filesDir, assetName)
        // A non-empty file from an earlier call is returned as is, even if the asset has changed
        // since; an empty file is copied again.
        if (file.exists() && file.length() > 0) {
            return file.absolutePath
        }

        try {
            // `is` needs backticks because it is a Kotlin keyword; use closes both streams even
            // when the copy throws.
            context.assets.open(assetName).use { `is` ->
                FileOutputStream(file).use { os ->
                    val buffer = ByteArray(4 * 1024)
                    var read: Int
                    // read returns -1 at end of stream; storing the count means a 5096-byte asset
                    // is written as 4096 bytes and then only the 1000 valid bytes of the second
                    // fill.
                    while (`is`.read(buffer).also { read = it } != -1) {
                        os.write(buffer, 0, read)
                    }
                    os.flush()
                }
                // Returning from inside use still closes the input and output streams first.
                return file.absolutePath
            }
        } catch (e: IOException) {
            Log.e("mface", "Error process asset $assetName to file path")
        }
        // Callers get null on any IOException during the copy.
        return null
    }

    fun checkNetwork(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
        // With no active network the value is null, which fails the == true test, so the result is
        // false.
        return activeNetwork?.isConnected == true
    }

    fun convertBitmapToBase64(image: Bitmap): String? {
        val baos = ByteArrayOutputStream()
        // JPEG at quality 90 drops any alpha channel; Base64.DEFAULT also inserts line breaks into
        // the output.
        image.compress(Bitmap.CompressFormat.JPEG, 90, baos)
        val imageBytes = baos.toByteArray()
        return Base64.encodeToString(imageBytes, Base64.DEFAULT)
    }

    /**
     * type must describe the whole list, for example through a Gson TypeToken, because the cast to
     * ArrayList<I> is unchecked; malformed JSON is logged and gives null.
     */
    fun <I> convertJsonToList(json: String, type: Type): ArrayList<I>? {
        try {
            val gson = GsonBuilder().create()
            return gson.fromJson(json, type)
        } catch (e: Exception) {
            handleException(e)
        }
        return null
    }

    /**
     * Unlike convertJsonToList, parse errors here propagate to the caller.
     */
    fun <T> convertJsonToObject(json: String, classT: Class<T>): T {
        val gson = Gson()
        return gson.fromJson(json, classT)
    }

    fun convertObjectToJson(obj: Any): String {
        val gson = Gson()
        return gson.toJson(obj)
    }

    /**
     * This is a plain Base64 decode read as UTF-8. Input that is not valid Base64 throws, because
     * nothing here catches it.
     */
    fun decrypt(encrypted: String): String {
        return if (encrypted.isNotEmpty())
            String(Base64.decode(encrypted, Base64.DEFAULT), Charset.forName("UTF-8"))
        else
            ""
    }

    /**
     * For example, "ab" becomes "YWI=" followed by a newline, and decrypt turns that back into
     * "ab".
     */
    fun encrypt(text: String): String {
        return if (text.isNotEmpty()) {
            val data = text.toByteArray(Charset.forName("UTF-8"))
            Base64.encodeToString(data, Base64.DEFAULT)
        } else {
            ""
        }
    }

    fun getCerGrpc(): String {
        var cerString = "test_ca.crt"
        try {
            // The "test" check comes first, so a setting that contains both "test" and "misajsc"
            // picks the test certificate; if reading the setting throws, the initial value is
            // kept.
            if (AppPreferences.getString("URL_ENVIRONMENT")?.contains("test") == true) {
                cerString = "test_ca.crt"
            } else if (AppPreferences.getString("URL_ENVIRONMENT")
                    ?.contains("misajsc") == true
            ) {
                cerString = "misa_v3_cert.crt"
            } else {
                cerString = "v2_cert.crt"
            }
        } catch (e: Exception) {

        }
        return cerString
    }

    fun getConfigFirebase(mActivity: Activity) {
        try {
            val remoteConfig = Firebase.remoteConfig
            val configSettings = remoteConfigSettings {
                // An interval of zero makes each call fetch from the server instead of reusing
                // cached values.
                minimumFetchIntervalInSeconds = 0L
            }
            remoteConfig.setConfigSettingsAsync(configSettings)
            remoteConfig.fetchAndActivate()
                .addOnCompleteListener(mActivity) { task ->
                    try {
                        if (task.isComplete) {
                            val listKey = remoteConfig.all.keys
                            // When no remote keys are present, the MFace cloud flag is left
                            // untouched.
                            if (listKey.isNotEmpty()) {
                                // getBoolean gives false when "AWSMface" is absent but other keys
                                // exist.
                                val isShowAWS = remoteConfig.getBoolean("AWSMface")
                                MainActivity.setUsingMFaceCloud(isShowAWS)
                            }
                        }
                    } catch (e: Exception) {
                        handleException(e, "checkForceFaceDetectorTimekeeping")
                    }
                }
        } catch (e: Exception) {
            handleException(e)
        }
    }

    fun getDomainGrpc(): String {
        var grpc = "203.0.113.10"
        try {
            // The check order matches getCerGrpc, so the host and the certificate always come from
            // the same branch.
            if (AppPreferences.getString("URL_ENVIRONMENT")?.contains("test") == true) {
                grpc = "203.0.113.10"
            } else if (AppPreferences.getString("URL_ENVIRONMENT")
                    ?.contains("misajsc") == true
            ) {
                grpc = "mfaceapi-v3.example"
            } else {
                grpc = "203.0.113.20"
            }
        } catch (e: Exception) {

        }
        return grpc
    }

    /**
     * The result follows isDomainTest alone, because both isMisa branches yield the same two URLs.
     * A stored "URL_MFACE" setting takes their place.
     */
    fun getDomainMFaceV4(): String {
        // Any stored value, even an empty string, is returned without the environment checks.
        AppPreferences.getString("URL_MFACE")?.let { return it }
        var domain = "https://test-aiservice.example/api/mface/v4/"
        try {
            if (isMisa()) {
                if (isDomainTest()) {
                    domain = "https://test-aiservice.example/api/mface/v4/"
                } else {
                    domain = "https://aiservice.example/api/mface/v4/"
                }
            } else {
                if (isDomainTest()) {
                    domain = "https://test-aiservice.example/api/mface/v4/"
                } else {
                    domain = "https://aiservice.example/api/mface/v4/"
                }
            }
        } catch (e: Exception) {

        }
        return domain
    }

    fun getImageCompressByte(inputImage: Bitmap?): ByteArray {
        val out = ByteArrayOutputStream()
        // Android ignores the quality value for PNG; a null bitmap yields an empty array.
        inputImage?.compress(Bitmap.CompressFormat.PNG, 85, out)
        return out.toByteArray()
    }

    fun getKeyMFaceV4(): String {
        var key = "<MFACE_V4_TEST_KEY>"
        try {
            // The test flag is checked first, then isMisa chooses between two keys, which gives
            // four possible results.
            if (isDomainTest()) {
                key = if (isMisa()) {
                    "<MFACE_V4_TEST_KEY_INTERNAL>"
                } else {
                    "<MFACE_V4_TEST_KEY>"
                }
            } else {
                key = if (isMisa()) {
                    "<MFACE_V4_LIVE_KEY_INTERNAL>"
                } else {
                    "<MFACE_V4_LIVE_KEY>"
                }
            }
        } catch (e: Exception) {

        }
        return key
    }

    fun getOneShortName(name: String?): String {
        try {
            if (name.isNullOrEmpty()) {
                return ""
            }
            // Splitting on single spaces is safe for the first word, because trim removes leading
            // blanks and the first piece is never empty.
            val names = name.trim().split(" ".toRegex()).dropLastWhile { it.isEmpty() }
            if (names.isEmpty()) {
                return ""
            }
            val firstName = names.getOrNull(0)
            val firstChar = firstName?.toCharArray()?.getOrNull(0)?.uppercaseChar()?.toString()
            // Example: "Đức Anh" gives 'Đ', uppercased to "Đ", which stripAcents turns into "D".
            return stripAcents(firstChar) ?: ""
        } catch (ex: Exception) {
            handleException(ex)
            return ""
        }
    }

    fun getScreenWidth(context: Context): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        // widthPixels follows the current orientation, so rotating the device changes the result.
        return displayMetrics.widthPixels
    }

    fun getShortName(name: String?): String {
        try {
            // This trims control characters too, so a name of only tabs or spaces returns "".
            if (isNullOrEmpty(name)) {
                return ""
            }
            val firstAndLastName =
                name!!.trim().split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            var firstText: String
            var shortName: String

            // Example: "nguyễn văn an" gives "N" plus "A", which is "NA"; a single word "an" gives
            // "A". Unlike getOneShortName, accents are kept.
            if (firstAndLastName.size >= 2) {
                firstText = firstAndLastName[0].trim().toCharArray()[0].toString()
                    .uppercase(Locale.getDefault())
                shortName =
                    firstAndLastName[firstAndLastName.size - 1].trim().toCharArray()[0].toString()
                        .uppercase(Locale.getDefault())
                shortName = firstText + shortName
            } else {
                shortName =
                    firstAndLastName[firstAndLastName.size - 1].trim().toCharArray()[0].toString()
                        .uppercase(Locale.getDefault())
            }
            return shortName
        } catch (ex: Exception) {
            handleException(ex)
            return ""
        }
    }

    /**
     * A null functionName appears as the text "null" in the ELK message.
     */
    fun handleException(e: Exception, functionName: String? = null) {
        try {
            e.printStackTrace()
            logElk("handleException---$functionName---${e.message}")
            e.message?.let {
                Log.e("Error", it)
            }
        } catch (ex: Exception) {
            ex.message?.let {
                Log.e("Error Exception", it)
            }
        }
    }

    fun isDomainTest(): Boolean {
        try {
            // A missing setting gives null and so false; an exception is logged and also gives
            // false.
            return AppPreferences.getString("URL_ENVIRONMENT")?.contains("test") == true
        } catch (e: Exception) {
            handleException(e)
        }
        return false
    }

    fun isMisa(): Boolean {
        try {
            return AppPreferences.getString("URL_ENVIRONMENT")?.contains("misajsc") == true
        } catch (e: Exception) {
            handleException(e)
        }
        return false
    }

    fun isNullOrEmpty(content: String?): Boolean {
        if (content == null) {
            return true
        }
        // Every character up to ' ' is trimmed, so control characters count as blank.
        return content.trim { it <= ' ' }.isEmpty()
    }

    fun logElk(mess: String, extra: Extra? = null) {
        try {
            val urlElk = getUrlElk()
            // A new OkHttp client and Retrofit instance are built on each call, and the
            // interceptor adds the session cookie and fixed device headers to each request.
            val httpClient = OkHttpClient.Builder().addInterceptor {
                val request = it.request()
                val builder = request.newBuilder()
                    .addHeader("x-sessionid", AppPreferences.getString("COOKIE") ?: "")
                    .addHeader("AppVersion", "19.0")
                    .addHeader("Content-Type", "application/json")
                    .addHeader("DeviceOS", "Android")
                    .addHeader("DeviceName", Build.MODEL)
                    .addHeader("AppCode", "System")
                    .method(request.method, request.body)

                // method(request.method, request.body) keeps the original verb and body while the
                // headers are added.
                return@addInterceptor it.proceed(builder.build())
            }
            val gson = GsonBuilder().setLenient().create()
            // Retrofit's baseUrl throws if the stored URL is malformed or does not end in "/"; the
            // outer catch absorbs that.
            val builder =
                Retrofit.Builder().baseUrl(urlElk).client(httpClient.build())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build().create(IElkLog::class.java)

            val moduleName = if (isMisa()) "MOBILE_AMIS_MFACE" else "MOBILE_KH_AMIS_MFACE"
            val logElkRequest = ElkObject(moduleName, message = mess, extra = extra)
            // enqueue is asynchronous, so logElk returns before the server answers, and the result
            // is only written to Logcat.
            builder.logElk(logElkRequest)
                .enqueue(object : Callback<Any> {
                    override fun onFailure(call: Call<Any>, t: Throwable) {
                        Log.e("elk_log_fail", t.toString())
                    }

                    override fun onResponse(call: Call<Any>, response: Response<Any>) {
                        Log.e("elk_log_response", response.toString())
                    }

                })
            // The payload is written to Logcat whether or not the request succeeds.
            Log.e("elk_log", Gson().toJson(logElkRequest))
        } catch (e: Exception) {
            // Logged here only: handleException would call logElk again and recurse.
            e.printStackTrace()
            Log.e("elk_log", e.toString())
        }
    }

    fun showProgressDialog(activity: Activity): CustomProgressDialog {
        val customProgressDialog = CustomProgressDialog(activity, "", true, false, null)
        return customProgressDialog
    }

    fun stripAcents(value: String?): String? {
        if (value == null) {
            return null
        }

        try {
            // NFD splits a letter such as "ế" into "e" plus combining marks, which the pattern
            // then removes.
            val tmp = Normalizer.normalize(value, Normalizer.Form.NFD)
            val re = Pattern.compile("\\p{InCombiningDiacriticalMarks}+")
            // "Đ" and "đ" have no decomposition, so they are replaced explicitly.
            return re.matcher(tmp).replaceAll("").replace("Đ", "D").replace("đ", "d")
        } catch (ex: Exception) {
            handleException(ex)
            return null
        }
    }

    fun getUrlElk(): String {
        // toString on a missing setting gives the text "null", which then fails as a Retrofit base
        // URL inside logElk.
        return AppPreferences.getString("URL_ENVIRONMENT").toString()
    }
}
