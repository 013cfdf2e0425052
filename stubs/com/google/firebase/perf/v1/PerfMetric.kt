// Stand-in for Firebase Performance (not served here): an empty metric.
package com.google.firebase.perf.v1

class PerfMetric {
    fun toByteArray(): ByteArray = ByteArray(0)
}
