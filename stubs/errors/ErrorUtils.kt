// Stand-in for Facebook SDK's error utility (not served here): the throwable's stack trace as text.
package errors

object ErrorUtils {
    @JvmStatic
    fun stackTraceString(throwable: Throwable): String = throwable.stackTraceToString()
}
