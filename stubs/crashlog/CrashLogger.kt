// Stand-in for the Facebook SDK's exception analyzer (not served here): logs nothing.
package crashlog

object CrashLogger {
    @JvmStatic
    fun log(throwable: Throwable?) {}
}
