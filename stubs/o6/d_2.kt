// Stand-in for Google datatransport Transformer (not served here): the type only.
package o6

fun interface d_2<T, R> {
    fun apply(t: T): R
}
