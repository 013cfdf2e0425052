// Stand-in for Google datatransport WorkInitializer (not served here): holds the store; scheduling does nothing.
package x6

class h_2 {
    class WorkScheduler {
        fun a(context: r6.j_2, attempt: Int, force: Boolean) {
        }
    }

    @JvmField
    var b: y6.i? = null

    @JvmField
    val c = WorkScheduler()
}
