package app.update

/**
 * Collects view updates while an animation runs and applies them together when it ends
 * (ScaleAnimatorListener mode 1 calls flush at the end of the animation).
 */
class DeferredUpdater {
    private val pending = ArrayList<Runnable>()

    /** Queues an update to run at the next flush. */
    fun post(update: Runnable) {
        synchronized(pending) { pending.add(update) }
    }

    /** Runs every queued update in the order queued, then forgets them. */
    fun flush() {
        val updates = synchronized(pending) {
            ArrayList(pending).also { pending.clear() }
        }
        for (update in updates) update.run()
    }
}
