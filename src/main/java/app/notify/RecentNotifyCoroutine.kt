package app.notify

import app.room.dao.NotifyQuery
import app.room.flow.RoomFlows
import app.room.flow.SqlStatement
import app.settings.SettingsHolder
import com.jallavan.junkfiles.mireria.junk.dradavo.notify.NotifyCollectService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn

suspend fun NotifyCollectService.recentNotify(){
    with(SettingsHolder.database().notifyDao()){
        val statement = SqlStatement.acquire(1, "SELECT * FROM Notify ORDER BY timestamp DESC LIMIT ?")
        // This binds the single LIMIT argument, so only the five newest notifications by timestamp
        // are emitted.
        statement.bindInt(1, 5)
        RoomFlows.createFlow(database, arrayOf("Notify"), NotifyQuery(this, statement, 1))
            .flowOn(Dispatchers.IO)
            .distinctUntilChanged()
            .buffer(-1)
            .catch { t -> ErrorLogCoroutine(t) }
            .collect(NotifyListCollector(this@recentNotify, 1))
    }
}
