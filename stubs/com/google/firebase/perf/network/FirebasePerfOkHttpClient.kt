// Stand-in for Firebase Performance (not served here): the call is enqueued with its callback as is, nothing is measured.
package com.google.firebase.perf.network

class FirebasePerfOkHttpClient private constructor() {
    companion object {
        /**
         * Calls call.enqueue(callback). The types are left open (the caller passes an OkHttp Call and
         * its callback) so this stand-in does not tie itself to one OkHttp build; the one-argument
         * enqueue method is found at run time.
         */
        @JvmStatic
        fun enqueue(call: Any, callback: Any) {
            val enqueue = call.javaClass.methods.first { method ->
                method.name == "enqueue" && method.parameterTypes.size == 1 &&
                    method.parameterTypes[0].isInstance(callback)
            }
            enqueue.setAccessible(true)
            enqueue.invoke(call, callback)
        }
    }
}
