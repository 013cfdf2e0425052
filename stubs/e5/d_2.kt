// Stand-in for Facebook CodelessManager (not served here): holds the session-check flag.
package e5

class d_2 {
    companion object {
        @JvmField
        val a = d_2()

        @JvmField
        var h: Boolean = false
    }
}
