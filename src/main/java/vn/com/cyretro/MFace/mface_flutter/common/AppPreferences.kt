/*
 * Stores string settings, such as those MainActivity copies from Flutter's channel calls, in one
 * private SharedPreferences file.
 */
package vn.com.cyretro.MFace.mface_flutter.common

import android.content.Context
import android.content.SharedPreferences
import vn.com.cyretro.MFace.mface_flutter.MultiDexApplication

/**
 * Các giá trị Flutter gửi sang (URL_ENVIRONMENT, COOKIE, TENANT_ID, ...) lưu trong SharedPreferences của app
 */
object AppPreferences {

    private const val NAME = "AppPreferences"

    /**
     * Looked up on every access instead of being cached.
     */
    private val preferences: SharedPreferences
        get() = MultiDexApplication.mInstance.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    fun getString(key: String): String? = preferences.getString(key, null)

    fun getString(key: String, defaultValue: String): String =
        preferences.getString(key, defaultValue) ?: defaultValue

    fun setString(key: String, value: String?) {
        // apply saves in the background; a null value removes the key, so getString then returns
        // null or the given default.
        preferences.edit().putString(key, value).apply()
    }
}
