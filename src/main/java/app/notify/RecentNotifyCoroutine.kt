/*
 * Watches the five newest Notify rows, newest first, and passes each changed list to
 * NotifyListCollector case 1, which redraws or cancels the notification bar. Queries run on the IO
 * dispatcher, and identical consecutive lists are dropped. buffer(-1) is Channel.CONFLATED, so
 * while the collector sits in its 500 ms delay only the latest list is kept. Upstream errors go to
 * ErrorLogCoroutine case 1, and RecentNotifyCoroutine wraps the whole pipeline.
 */
package app.notify

import notifydb.NotifyQueryCallable
import app.room.flow.RoomFlows
import app.room.flow.SqlStatement
import app.room.flow.BaseRoomDatabase
import settings.SettingsHolder
import com.jallavan.junkfiles.mireria.junk.dradavo.notify.NotifyCollectService
import java.util.concurrent.Callable
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn

suspend fun NotifyCollectService.recentNotify(){
    with(SettingsHolder.database().notifyDao()){
        val statement = SqlStatement.acquire(1, "SELECT * FROM Notify ORDER BY timestamp DESC LIMIT ?")
        // SQLite parameter indexes start at 1; binding 5 caps each result at five rows, fewer if
        // the table is smaller.
        statement.bindInt(1, 5)
        // The cast widens the callable's type so the flow matches the List<*> collector.
        RoomFlows.createFlow(database as BaseRoomDatabase, arrayOf("Notify"), NotifyQueryCallable(this, statement, 1) as Callable<List<*>>)
            .flowOn(Dispatchers.IO)
            .distinctUntilChanged()
            .buffer(-1)
            .catch(ErrorLogCoroutine(3, null, 1) as suspend FlowCollector<List<*>>.(Throwable) -> Unit)
            .collect(NotifyListCollector(this@recentNotify, 1))
    }
}

/**
 * The class form CollectCoroutine launches: keeps the collected-notifications bar in step with the
 * newest rows of the Notify table for as long as the service's scope lives.
 */
class RecentNotifyCoroutine(
    private val service: NotifyCollectService,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = service.recentNotify()
}
