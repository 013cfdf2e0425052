package app.service

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import app.notify.NotificationBinder
import com.jallavan.junkfiles.mireria.junk.dradavo.reminder.ReminderSettingItem

/**
 * Binds to the toolbar notification's service to take it out of the foreground when the setting
 * is switched off (kind 1), then lets go of it.
 */
class NotifyServiceConnection(private val item: ReminderSettingItem, private val kind: Int) : ServiceConnection {
    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        if (kind == 1) {
            (service as? NotificationBinder)?.service?.stopForeground(true)
        }
        item.context.unbindService(this)
    }

    override fun onServiceDisconnected(name: ComponentName?) {
    }
}
