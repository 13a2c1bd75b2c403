/*
 * Holds one log record sent as a request body; defaults fill every field except message.
 */
package vn.com.cyretro.MFace.mface_flutter.elk

data class ElkObject(
    var app_id: String = "MOBILE_AMIS_MFACE",
    var level: String? = "DEBUG",
    var message: String?,
    var system_id: String? = "Android",
    var version: String? = "9.3",
    var extra: Extra? = null
)
