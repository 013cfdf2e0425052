// Stand-in for Firebase Remote Config internals (not served here): keeps the last container in memory.
package com.google.firebase.remoteconfig.internal

class ConfigCacheClient {
    @Volatile
    private var container: ConfigContainer? = null

    companion object {
        @JvmStatic
        fun b(client: ConfigCacheClient, container: ConfigContainer): Void? {
            client.container = container
            return null
        }
    }
}
