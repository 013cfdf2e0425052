// Stand-in for Google datatransport Priority (not served here): the three priorities.
package o6

enum class c_2 {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
