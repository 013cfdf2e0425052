// Stand-in for Facebook CrashShieldHandler (not served here): nothing is marked crashing; a throwable is dropped.
package t5

object a_2 {
    @JvmStatic
    fun b(obj: Any?): Boolean = false

    @JvmStatic
    fun a(obj: Any?, throwable: Throwable) {
    }
}
