/*
 * Watches the CollectNotifyApp table as a Room flow and passes each changed result to
 * NotifyListCollector case 0, which rebuilds the service's collectedPackages. The query runs on
 * the IO dispatcher, and identical consecutive results are dropped. Upstream errors go to
 * ErrorLogCoroutine instead of reaching the caller. While the table is observed, collect keeps the
 * calling coroutine suspended, and CollectNotifyAppCoroutine wraps this as a suspend lambda.
 */
package app.notify

import app.room.dao.CollectQuery
import app.room.flow.RoomFlows
import app.room.flow.SqlStatement
import app.room.flow.BaseRoomDatabase
import settings.SettingsHolder
import com.jallavan.junkfiles.mireria.junk.dradavo.notify.NotifyCollectService
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn

suspend fun NotifyCollectService.collectNotifyApp(){
    with(SettingsHolder.database().getUsageDialogBinding()){
        val statement = SqlStatement.acquire(0, "SELECT * FROM CollectNotifyApp")
        // The table array names what the flow watches, so any change to CollectNotifyApp re-runs
        // the SELECT and emits the full row list again.
        RoomFlows.createFlow(database as BaseRoomDatabase, arrayOf("CollectNotifyApp"), CollectQuery(this, statement, 0))
            .flowOn(Dispatchers.IO)
            .distinctUntilChanged()
            .catch(ErrorLogCoroutine(3, null, 0) as suspend FlowCollector<List<*>>.(Throwable) -> Unit)
            .collect(NotifyListCollector(this@collectNotifyApp, 0))
    }
}

/**
 * The class form CollectCoroutine launches: keeps the service's list of collected packages in step
 * with the CollectNotifyApp table for as long as the service's scope lives.
 */
class CollectNotifyAppCoroutine(
    private val service: NotifyCollectService,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * Only the service is used; the scope and continuation play no part in the collection.
     */
    override suspend fun invoke(scope: CoroutineScope) = service.collectNotifyApp()
}
