// Replacement for Firebase Remote Config (server, not served): FirebaseRemoteConfigValue.
package com.google.firebase.remoteconfig

/**
 * Only asString here; Firebase's interface also has asBoolean, asLong, asDouble and asByteArray.
 */
interface FirebaseRemoteConfigValue {
    fun asString(): String
}
