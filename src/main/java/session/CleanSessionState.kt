package session

/**
 * The shared stop flag of the storage scans. The junk page raises it when its view is destroyed
 * (isJunkPageClosed) and clears it when it opens; the scans read it before each app and file and
 * stop early when it is set. Callers use several names for the one flag.
 */
object CleanSessionState {
    @JvmField
    @Volatile
    var cancelled: Boolean = false

    var isJunkPageClosed: Boolean
        get() = cancelled
        set(value) {
            cancelled = value
        }

    var isCancelled: Boolean
        get() = cancelled
        set(value) {
            cancelled = value
        }

    var scanStopped: Boolean
        get() = cancelled
        set(value) {
            cancelled = value
        }

    var stopRequested: Boolean
        get() = cancelled
        set(value) {
            cancelled = value
        }
}
