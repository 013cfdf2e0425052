// Stand-in for Firebase Crashlytics internals (not served here): report files are ordered by name.
package com.google.firebase.crashlytics.internal.persistence

import java.io.File

class CrashlyticsReportPersistence {
    companion object {
        @JvmStatic
        fun c(first: File?, second: File?): Int = (first?.name ?: "").compareTo(second?.name ?: "")

        @JvmStatic
        fun d(first: File?, second: File?): Int = (first?.name ?: "").compareTo(second?.name ?: "")
    }
}
