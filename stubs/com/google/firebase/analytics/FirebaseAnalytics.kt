// Stand-in for Firebase Analytics (not served here): events are accepted and dropped.
package com.google.firebase.analytics

import android.os.Bundle

class FirebaseAnalytics internal constructor() {
    fun logEvent(name: String, params: Bundle?) {
    }
}
