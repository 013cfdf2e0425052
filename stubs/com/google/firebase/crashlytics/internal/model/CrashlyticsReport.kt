// Stand-in for Firebase Crashlytics internals (not served here): an empty report.
package com.google.firebase.crashlytics.internal.model

open class CrashlyticsReport
