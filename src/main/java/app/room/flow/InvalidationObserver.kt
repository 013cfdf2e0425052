package app.room.flow

import androidx.room.InvalidationTracker
import kotlinx.coroutines.channels.Channel

/**
 * Table observer of a query flow: any change to one of its tables sends a signal on the flow's
 * channel, which reruns the query.
 */
class InvalidationObserver(
    private val channel: Channel<Unit>,
    tableNames: Array<String>,
) : InvalidationTracker.Observer(tableNames) {
    override fun onInvalidated(tables: MutableSet<String>) {
        channel.trySend(Unit)
    }
}
