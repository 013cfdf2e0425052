// Stand-in for Google datatransport SQLiteEventStore.Function (not served here): the type only.
package y6

fun interface g_2<T, U> {
    fun apply(t: T): U
}
