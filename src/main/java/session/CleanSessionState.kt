package session

import android.app.Activity

/**
 * State shared by the scans of one clean session. One stop flag serves every scan loop: the junk
 * page sets it when it closes (isJunkPageClosed) and the background scans clear it before they
 * start (scanStopped); the loops read it as cancelled, isCancelled or stopRequested.
 */
object CleanSessionState {
    @JvmField
    @Volatile
    var cancelled = false

    var isCancelled: Boolean
        get() = cancelled
        set(value) {
            cancelled = value
        }

    var stopRequested: Boolean
        get() = cancelled
        set(value) {
            cancelled = value
        }

    var scanStopped: Boolean
        get() = cancelled
        set(value) {
            cancelled = value
        }

    var isJunkPageClosed: Boolean
        get() = cancelled
        set(value) {
            cancelled = value
        }

    /**
     * True when there is no activity, or it is finishing or destroyed, so no UI work should start
     * on it.
     */
    @JvmStatic
    fun isFinishing(activity: Activity?): Boolean {
        return activity == null || activity.isFinishing || activity.isDestroyed
    }

    /** The same check under the name the list callbacks use. */
    @JvmStatic
    fun isRunning(activity: Activity?): Boolean = isFinishing(activity)
}
