// Stand-in for a Google datatransport provider type (not served here): hands out its value.
package t6

interface b_2 {
    fun get(): Any
}
