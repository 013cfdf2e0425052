// Stand-in for Firebase Crashlytics internals (not served here): encodes a report as the bytes of its text; nothing is sent.
package com.google.firebase.crashlytics.internal.send

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport

class DataTransportCrashlyticsReportSender {
    companion object {
        @JvmStatic
        fun a(report: CrashlyticsReport): ByteArray = report.toString().toByteArray()
    }
}
