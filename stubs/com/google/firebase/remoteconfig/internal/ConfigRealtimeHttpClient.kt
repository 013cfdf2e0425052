// Stand-in for Firebase Remote Config internals (not served here): no real-time connection is made.
package com.google.firebase.remoteconfig.internal

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class ConfigRealtimeHttpClient {
    companion object {
        @JvmStatic
        fun a(client: ConfigRealtimeHttpClient, connectionTask: Task<*>, otherTask: Task<*>): Task<Void?> =
            Tasks.forResult(null)
    }
}
