package app.notify

import app.room.dao.CollectQuery
import app.room.flow.RoomFlows
import app.room.flow.SqlStatement
import app.settings.SettingsHolder
import com.jallavan.junkfiles.mireria.junk.dradavo.notify.NotifyCollectService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn

suspend fun NotifyCollectService.collectNotifyApp(){
    with(SettingsHolder.database().collectNotifyAppDao()){
        val statement = SqlStatement.acquire(0, "SELECT * FROM CollectNotifyApp")
        // Each distinct table result replaces the collected package list. An error is logged and
        // ends the flow, and collect suspends until then.
        RoomFlows.createFlow(database, arrayOf("CollectNotifyApp"), CollectQuery(this, statement, 0))
            .flowOn(Dispatchers.IO)
            .distinctUntilChanged()
            .catch { t -> ErrorLogCoroutine(t) }
            .collect(NotifyListCollector(this@collectNotifyApp, 0))
    }
}
