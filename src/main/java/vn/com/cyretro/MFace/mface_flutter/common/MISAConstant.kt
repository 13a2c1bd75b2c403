package vn.com.cyretro.MFace.mface_flutter.common

object MISAConstant {

    /**
     * This is separate from ElkObject's default version of "9.3"; changing one does not change the
     * other.
     */
    const val APP_VERSION = "19.0"

    /**
     * Tên channel dùng để truyền data từ native android sang flutter và ngược lại
     */
    const val CHANNEL = "ConnectNative"

    /**
     * key cho thuộc tính device name
     */
    const val DEVICE_NAME = "DeviceName"

    /**
     * key cho thuộc tính device os
     */
    const val DEVICE_OS = "DeviceOS"

    /**
     * key cho thuộc tính hệ điều hành của điện thoại
     */
    const val ANDROID = "Android"

    /**
     * key cho thuộc tính app version
     */
    const val APP_VERSION_KEY = "AppVersion"

    /**
     * Giá trị app code
     */
    const val APP_CODE = "AppCode"

    /**
     * Giá trị system code
     */
    const val APP_SYSTEM_CODE = "System"

    /**
     * Tên key trong flutter dùng để truyền số seriall
     */
    const val SERIAL = "SERIAL_NUMBER"

    /**
     * Tên component (Action start app từ flutter)
     */
    const val ADD_TENANT: String = "ADD_TENANT"

    /**
     * Dùng để lưu số seriall
     */
    const val CACHE_MISA_ID = "CACHE_MISA_ID"

    const val CACHE_PASSWORD = "CACHE_PASSWORD"

    const val PIN_CODE = "PIN_CODE"

    /**
     * Key dùng cho session id
     */
    const val SESSION_ID = "x-sessionid"

    const val COOKIE = "COOKIE"

    const val EventReLogin = "EventReLogin"

    // This is a key for timekeeping device name
    const val TIMEKEEPING_DEVICE_NAME = "TIMEKEEPING_DEVICE_NAME"

    // Get employee from flutter
    const val EXTRA_EMPLOYEE = "EXTRA_EMPLOYEE"

    /**
     * Header name paired with DEFAULT_CONTENT_TYPE when sending JSON bodies.
     */
    const val CONTENT_TYPE = "Content-Type"

    const val DEFAULT_CONTENT_TYPE = "application/json"

    // Lưu tenant đăng nhập
    const val TENANT_ID = "TENANT_ID"

    /**
     * The stored key string is "COMPANY_NAME", not the constant's name, so anything reading the
     * key by its text must use "COMPANY_NAME".
     */
    const val TENANT_NAME = "COMPANY_NAME"

    // This is key for the push actions
    const val ActionOpenCamera = "ActionOpenCamera"

    const val ActionViewEmployeeDetail = "ActionViewEmployeeDetail"

    // This is key for url environment
    const val URL_ENVIRONMENT = "URL_ENVIRONMENT"

    const val TIMEKEEPING_PARAM = "TIMEKEEPING_PARAM"

    // This is key for the face service's base url; unset, getDomainMFaceV4 chooses it
    const val URL_MFACE = "URL_MFACE"

    // This is key for key enable in auto login
    const val KEY_ENABLE_TOGGLE_PIN_CODE = "KEY_ENABLE_TOGGLE_PIN_CODE"

    // This is key for check login with mis, kh
    const val USER_ID_ACCOUNT = "USER_ID_ACCOUNT"

    const val APP_ID_KH = "MOBILE_KH_AMIS_MFACE"

    /**
     * This matches ElkObject's default app_id, so log entries default to this app id unless app_id
     * is set.
     */
    const val APP_ID_MISA = "MOBILE_AMIS_MFACE"
}
