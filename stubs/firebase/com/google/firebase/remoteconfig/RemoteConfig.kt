// Replacement for Firebase Remote Config (server, not served): the Firebase.remoteConfig extension.
package com.google.firebase.remoteconfig

import com.google.firebase.Firebase

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()
