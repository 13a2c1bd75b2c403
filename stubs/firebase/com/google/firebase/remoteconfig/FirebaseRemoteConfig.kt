// Replacement for Firebase Remote Config (server, not served): FirebaseRemoteConfig. The "server" is a local
// Java properties file named by the system property firebase.remoteconfig.file; fetchAndActivate reads it.
// No setting or no file: no keys. The Tasks come from play-services-tasks.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.File
import java.util.Properties

class FirebaseRemoteConfig private constructor() {
    private var active: Map<String, String> = emptyMap()

    val all: Map<String, FirebaseRemoteConfigValue>
        get() = active.mapValues { (_, value) -> object : FirebaseRemoteConfigValue { override fun asString() = value } }

    /**
     * The settings are ignored, so no fetch timeout or minimum fetch interval applies, unlike
     * Firebase.
     */
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> = Tasks.forResult(null)

    fun fetchAndActivate(): Task<Boolean> {
        val file = System.getProperty(FILE_SETTING)?.let(::File)
        val properties = Properties()
        if (file != null && file.isFile) file.reader().use { properties.load(it) }
        active = properties.stringPropertyNames().associateWith { properties.getProperty(it) }
        // Always true, whereas Firebase gives false when the fetched config was already active.
        return Tasks.forResult(true)
    }

    fun getBoolean(key: String): Boolean = active[key]?.lowercase() in TRUE_VALUES

    companion object {
        const val FILE_SETTING = "firebase.remoteconfig.file"
        private val TRUE_VALUES = setOf("1", "true", "t", "yes", "y", "on")
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance() = instance
    }
}
