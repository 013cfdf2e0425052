/*
 * Waits three seconds, then refreshes the notification and junk widgets on the main thread.
 */
package app.notify

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun refreshDelayCoroutine() {
    delay(3000)
    withContext(Dispatchers.Main) { JunkNotificationHelper.refreshWidgets() }
}
