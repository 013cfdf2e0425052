// Stand-in for Firebase Remote Config (not served here): its error type.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigException(message: String) : Exception(message)
