// Stand-in for Firebase Performance (not served here): connections are returned as they are, nothing is measured.
package com.google.firebase.perf.network

class FirebasePerfUrlConnection private constructor() {
    companion object {
        @JvmStatic
        fun instrument(connection: Any): Any = connection
    }
}
