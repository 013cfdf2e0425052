// Stand-in for Firebase Remote Config internals (not served here): nothing is fetched; each step completes with an empty response.
package com.google.firebase.remoteconfig.internal

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.Date

class ConfigFetchHandler {
    class FetchResponse

    companion object {
        @JvmStatic
        fun b(response: FetchResponse, container: ConfigContainer): Task<FetchResponse> = Tasks.forResult(response)

        @JvmStatic
        fun c(handler: ConfigFetchHandler, date: Date, task: Task<*>): Task<FetchResponse> =
            Tasks.forResult(FetchResponse())

        @JvmStatic
        fun d(handler: ConfigFetchHandler, headers: Map<String, String>, task: Task<*>): Task<FetchResponse> =
            Tasks.forResult(FetchResponse())
    }
}
