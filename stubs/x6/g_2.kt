// Stand-in for Google datatransport Uploader (not served here): holds the event store.
package x6

class g_2 {
    @JvmField
    var c: y6.i? = null

    @JvmField
    var i: y6.i? = null
}
