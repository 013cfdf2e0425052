// Stand-in for the Facebook SDK instrument report builder (not served here): a report that is never sent.
package crashreport

import crashtype.CrashType

class CrashReporter private constructor() {
    /** Would queue the report for upload; nothing is sent here. */
    fun submit() {
    }

    companion object {
        @JvmStatic
        fun create(throwable: Throwable, type: CrashType): CrashReporter = CrashReporter()
    }
}
