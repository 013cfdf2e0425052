/*
 * Waits 15 s, then acts only if App.inBackground and App.foregroundFlag both hold. It cancels
 * notification 2005 and reposts it: type 1 as the storage notification, any other type as the
 * battery one.
 */
package ads2

import com.jallavan.junkfiles.mireria.junk.dradavo.App
import kotlinx.coroutines.delay
import app.notify.NotificationsUtil

suspend fun notificationCancelTask(type: Int) {
    delay(15000)
    if (App.inBackground && App.foregroundFlag) {
        runCatching {
            val manager = NotificationsUtil.notificationManager
            manager.cancel(2005)
            if (type == 1) {
                NotificationsUtil.checkStorageAndNotify(2005)
            } else {
                NotificationsUtil.showBatteryNotification()
            }
        }
    }
}
