/*
 * Streams the Notify table into NotifyFragment, newest timestamp first. A Room query flow is built
 * from the notify DAO, a SQL statement and the table name. NotifyFlowWrapper maps each emitted row
 * list to NotifyItem objects, and flowOn moves that work to the IO dispatcher. A
 * MonitorEventCollector bound to the fragment collects the result. The class form wraps the
 * suspend function so it can be launched as a coroutine block.
 */
package app.notify2

import app.monitor3.MonitorEventCollector
import app.room.flow.RoomFlows
import app.room.flow.SqlStatement
import app.room.flow.BaseRoomDatabase
import settings.SettingsHolder
import com.jallavan.junkfiles.mireria.junk.dradavo.App
import com.jallavan.junkfiles.mireria.junk.dradavo.notify.notify.NotifyFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import notifydb.NotifyQueryCallable

suspend fun loadNotifyCoroutine(fragment: NotifyFragment) {
    val context = App.context
    val notifyDao = SettingsHolder.getInstance().notifyDao()
    val statement = SqlStatement.acquire(
        0,
        "SELECT * FROM Notify ORDER BY timestamp DESC"
    )
    // Names the table the query flow watches alongside the statement that reads it.
    val ss = arrayOf("Notify")
    val callable = NotifyQueryCallable(
        notifyDao,
        statement,
        0
    )
    val resultFlow = RoomFlows.createFlow(notifyDao.database as BaseRoomDatabase, ss, callable)
    // Module 0 makes the wrapper pass each list through NotifyItemMapper module 0. flowOn runs the
    // query and mapping on IO, while collection stays on the caller's dispatcher.
    val dispatched = NotifyFlowWrapper(resultFlow, 0).flowOn(Dispatchers.IO)
    val eventCollector: FlowCollector<Any?> = MonitorEventCollector(fragment, 1)
    dispatched.collect(eventCollector)
}

/**
 * The class form NotifyFragment launches: keeps the notifications list in step with the Notify
 * table for as long as the fragment is started.
 */
class LoadNotifyCoroutine(
    private val fragment: NotifyFragment,
    continuation: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = loadNotifyCoroutine(fragment)
}
