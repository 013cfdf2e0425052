// Stand-in for Firebase Remote Config (not served here): nothing is fetched; values are the defaults (none set, so 0).
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler

class FirebaseRemoteConfig private constructor() {
    @Volatile
    private var settings: FirebaseRemoteConfigSettings? = null

    fun getDouble(key: String): Double = 0.0

    /** There is never a fetched config to activate, so the task completes with false. */
    fun activate(): Task<Boolean> = Tasks.forResult(false)

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance

        /** Stores the settings; returns null. */
        @JvmStatic
        fun a(config: FirebaseRemoteConfig, settings: FirebaseRemoteConfigSettings): Void? {
            config.settings = settings
            return null
        }

        @JvmStatic
        fun c(container: ConfigContainer): Task<Void?> = Tasks.forResult(null)

        /** Nothing is activated: completes with false. */
        @JvmStatic
        fun d(fetchTask: Task<*>, activatedTask: Task<*>): Task<Boolean> = Tasks.forResult(false)

        @JvmStatic
        fun e(response: ConfigFetchHandler.FetchResponse): Task<Void?> = Tasks.forResult(null)

        @JvmStatic
        fun f(response: ConfigFetchHandler.FetchResponse): Task<Void?> = Tasks.forResult(null)
    }
}
