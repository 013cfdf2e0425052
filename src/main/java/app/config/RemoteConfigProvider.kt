/*
 * Exposes FirebaseRemoteConfig.getInstance() as a function object, with one shared INSTANCE for
 * Java callers.
 */
package app.config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class RemoteConfigProvider : () -> FirebaseRemoteConfig {
    companion object {
        @JvmField
        val INSTANCE = RemoteConfigProvider()
    }

    override operator fun invoke(): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
}
