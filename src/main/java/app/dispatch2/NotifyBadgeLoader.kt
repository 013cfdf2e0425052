/*
 * Watches the row count of the Notify table and shows it as the badge of a home item. The count
 * query runs on Dispatchers.IO. Each count goes to a kind-0 BadgeCollector, which sets the badge
 * text or hides it.
 */
package app.dispatch2

import notifydb.NotifyQueryCallable
import app.room.flow.RoomFlows
import app.room.flow.SqlStatement
import app.room.flow.BaseRoomDatabase
import com.jallavan.junkfiles.mireria.junk.dradavo.home.home.HomeItemView2
import com.jallavan.junkfiles.mireria.junk.dradavo.home.home.NewHomeFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import settings.SettingsHolder

class NotifyBadgeLoader(
    private val view: HomeItemView2,
    private val fragment: NewHomeFragment,
) {
    suspend fun load() {
        val dao = SettingsHolder.database().notifyDao()
        val query = SqlStatement.acquire(
            0,
            "SELECT count(*) FROM Notify"
        )
        // Notify is passed as the observed table, and flowOn moves only the query upstream to IO;
        // badge updates run in the caller's context.
        val d = RoomFlows.createFlow(
            dao.db as BaseRoomDatabase, arrayOf("Notify"),
            NotifyQueryCallable(
                dao,
                query,
                2
            )
        ).flowOn(Dispatchers.IO)
        // collect suspends until the flow ends or the calling coroutine is cancelled.
        d.collect(BadgeCollector(0, view, fragment))
    }

}
