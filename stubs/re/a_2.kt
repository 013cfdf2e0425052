// Stand-in for Facebook ViewIndexingTrigger.OnShakeListener (not served here): the type only.
package re

fun interface a_2 {
    fun d()
}
