// Stand-in for the Google Mobile Ads SDK (not served here): every load reports "no fill", nothing is shown.
package com.google.android.gms.ads

class RequestConfiguration private constructor(val testDeviceIds: List<String>) {
    class Builder {
        private var testDeviceIds: List<String> = emptyList()

        fun setTestDeviceIds(ids: List<String>?): Builder {
            testDeviceIds = ids?.toList() ?: emptyList()
            return this
        }

        fun build(): RequestConfiguration = RequestConfiguration(testDeviceIds)
    }
}
