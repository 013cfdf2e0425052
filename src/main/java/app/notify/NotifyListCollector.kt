/*
 * Handles query results from the two notification flows, according to caseIndex. Case 0 replaces
 * the service's collectedPackages with the package names of CollectNotifyApp rows, and any other
 * case redraws or cancels the status-bar notification with id 1002. For the bar it counts every
 * Notify row with a blocking query and builds the notification from the emitted list and that
 * count. collectNotifyApp uses case 0 and recentNotify uses case 1.
 */
package app.notify

import android.content.pm.PackageManager
import android.database.Cursor
import analytics.AnalyticsLogger
import compat.ColorCompat
import app.core.DatabaseUtil
import notify.CollectNotifyApp
import notify.Notify
import app.room.flow.SqlStatement
import settings.SettingsHolder
import com.jallavan.junkfiles.mireria.junk.dradavo.notify.NotifyCollectService
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class NotifyListCollector(

    private val service: NotifyCollectService, private val caseIndex: Int

) : FlowCollector<List<*>> {

    override suspend fun emit(value: List<*>) {

        when (caseIndex) {

            // Keeps the package names of the apps whose notifications are collected
            0 -> {

                // Clearing first means the set mirrors the table exactly, so rows deleted from
                // CollectNotifyApp drop out on the next emission.
                service.collectedPackages.clear()

                // Null package names are skipped, and the cast expects every element to be a
                // CollectNotifyApp row.
                service.collectedPackages.addAll(value.mapNotNull { (it as CollectNotifyApp).packageName })

            }

            else -> showNotificationBar(value)

        }

    }

    // Shows the notification bar for the latest notifications, or removes it when there are none
    private suspend fun showNotificationBar(list: List<*>) {

        delay(500)

        if (list.isNotEmpty()) {

            val baseContext = service.baseContext

            val notifyDao = SettingsHolder.database().notifyDao()

            // The count covers the whole table, not just the emitted list; with 5 recent rows
            // emitted and 12 rows stored, the notification gets 12.
            val statement = SqlStatement.acquire(0, "SELECT count(*) FROM Notify")

            val database = notifyDao.database

            // Room throws here if the call sits inside a suspending transaction, because the query
            // below blocks the thread.
            database.assertNotSuspendingTransaction()

            val cursor: Cursor = DatabaseUtil.query(database, statement)

            val count = try {

                // An empty cursor yields 0.
                if (cursor.moveToFirst()) cursor.getInt(0) else 0

            } finally {

                // The finally block closes the cursor and releases the statement even if reading
                // the count throws.
                cursor.close()

                statement.release()

            }

            AnalyticsLogger.logEvent("NC_NOTIBAR_START")

            try {

                // Failures are only printed, so collection keeps going.
                if (ColorCompat.checkSelfPermission(baseContext, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {

                    // The same id 1002 is used by the cancel below, so each update replaces this
                    // one notification and an empty list removes it.
                    SettingsHolder.provideNotificationManager().notify(1002, NotifyBoxBuilder.createNotification(baseContext, list as List<Notify>, count))

                }

            } catch (e: Exception) {

                e.printStackTrace()

            }

        } else {

            try {

                SettingsHolder.provideNotificationManager().cancel(1002)

            } catch (e: Exception) {

                e.printStackTrace()

            }

        }

    }


    /** The resume form of [showNotificationBar]: a missing list shows nothing (the bar is removed). */
    suspend fun updateNotificationBar(list: List<*>?) = showNotificationBar(list.orEmpty())
}
