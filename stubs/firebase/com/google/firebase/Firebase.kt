// Replacement for Firebase (server, not served): com.google.firebase.Firebase, the entry point of the
// Kotlin extensions.
package com.google.firebase

object Firebase
