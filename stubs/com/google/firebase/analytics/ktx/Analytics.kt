// Stand-in for Firebase Analytics ktx (not served here): Firebase.analytics gives the one no-op analytics instance.
package com.google.firebase.analytics.ktx

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

private val sharedAnalytics = FirebaseAnalytics()

val Firebase.analytics: FirebaseAnalytics
    get() = sharedAnalytics
