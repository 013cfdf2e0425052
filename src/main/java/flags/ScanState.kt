package flags

/** State of the safety scan shared between its screens. */
object ScanState {
    /** Cleared when the scan page opens; the scanner sets it once a scan has finished. */
    @JvmField
    @Volatile
    var finished = false

    /** The boost scan's name for [finished]: cleared before its scan starts. */
    var completed: Boolean
        get() = finished
        set(value) {
            finished = value
        }
}
