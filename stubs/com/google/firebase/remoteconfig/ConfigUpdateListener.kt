// Stand-in for Firebase Remote Config (not served here): real-time update listener (never called, no updates arrive).
package com.google.firebase.remoteconfig

interface ConfigUpdateListener {
    fun onUpdate(configUpdate: ConfigUpdate)

    fun onError(error: FirebaseRemoteConfigException)
}
