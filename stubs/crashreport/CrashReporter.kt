// Stand-in for the Facebook SDK's instrumentation report (not served here): a report that is never saved or sent.
package crashreport

import crashtype.CrashType

class CrashReporter private constructor() {
    fun submit() {}

    companion object {
        @JvmStatic
        fun create(throwable: Throwable?, type: CrashType?): CrashReporter = CrashReporter()
    }
}
