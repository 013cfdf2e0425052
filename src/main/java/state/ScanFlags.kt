package state

/** App-wide flags of the deep clean scan screen. */
object ScanFlags {
    /** Set when the scan screen's view is destroyed (a scan may still be finishing in the background). */
    @JvmField
    var viewDestroyed = false
}
