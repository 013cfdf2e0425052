/*
 * Reports an uncaught crash only when some throwable in its cause chain has a stack frame accepted
 * by FrameMatcher, then always passes the exception on to the previously installed handler.
 */
package crash

import crashlog.CrashLogger
import crashtype.ReportType
import logging.ThreadSafeLogger
import reporting.CrashReporter
import stacktrace.FrameMatcher

class CrashHandler(val defaultUncaughtExceptionHandler: Thread.UncaughtExceptionHandler?) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(t: Thread, e: Throwable) {

        var cause: Throwable? = e
        var lastCause: Throwable? = null
        // The !== lastCause check stops at a throwable that is its own cause. At most one report
        // is sent, and it records the outer e rather than the matching cause.
        while (cause != null && cause !== lastCause) {

            val element = cause.stackTrace
            if (element.any { FrameMatcher.matches(it) }) {
                CrashLogger.record(e)
                CrashReporter.create(e, ReportType.CrashReport).submit()
                break
            }
            lastCause = cause
            cause = cause.cause
        }
        defaultUncaughtExceptionHandler?.uncaughtException(t, e)
    }

    companion object {
        var instance: CrashHandler? = null
        val helper = ThreadSafeLogger(1)
    }

}
