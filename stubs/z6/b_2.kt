// Stand-in for Google datatransport SynchronizationGuard.CriticalSection (not served here): the type only.
package z6

fun interface b_2<T> {
    fun execute(): T
}
