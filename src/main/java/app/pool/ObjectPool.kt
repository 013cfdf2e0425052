package app.pool

import app.lock.LockEntry
import java.util.ArrayDeque

/**
 * A small pool of reusable objects, at most [MAX_SIZE] kept. Kind 1 pools write-lock entries and
 * makes a new [LockEntry] when empty; other kinds hand out only what was offered back.
 */
class ObjectPool(val kind: Int) {
    private val items = ArrayDeque<Any>()

    fun obtain(): Any? {
        synchronized(items) {
            items.poll()?.let { return it }
        }
        return if (kind == 1) LockEntry() else null
    }

    fun offer(item: Any) {
        synchronized(items) {
            if (items.size < MAX_SIZE) {
                items.offer(item)
            }
        }
    }

    companion object {
        const val MAX_SIZE = 10
    }
}
