/*
 * Handles two unrelated switches, picked by kind. With 0, the target is a NotifyListAdapter and
 * the switch stores the notification-collect setting. Any other value means the target is a
 * ReminderSettingItem and the switch stores notifyEnabled.
 */
package app.notify.list

import android.content.Context
import android.content.Intent
import android.widget.CompoundButton
import app.notify.JunkNotificationHelper
import app.service.NotifyServiceConnection
import settings.SettingsHolder
import com.jallavan.junkfiles.mireria.junk.dradavo.notify.NotificationService
import com.jallavan.junkfiles.mireria.junk.dradavo.reminder.ReminderSettingItem

class SwitchChangeListener(
    val target: Any,
    val kind: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (kind) {
            0 -> {
                (target as NotifyListAdapter).run {
                    SettingsHolder.prefs().setNotifyCollectEnable2(isChecked)
                    // Rebinds every row so app switches and masks follow the new setting.
                    notifyDataSetChanged()
                }
            }
            else -> {
                (target as ReminderSettingItem).apply {
                    SettingsHolder.prefs.notifyEnabled = isChecked
                    // Any exception from cancelling, binding or refreshing is caught and dropped;
                    // the preference set above is already saved.
                    runCatching {
                        if (!isChecked) {
                            SettingsHolder.notificationManager.cancel(1001)
                            val intent = Intent(context, NotificationService::class.java)
                            context.bindService(intent, NotifyServiceConnection(this, 1), Context.BIND_AUTO_CREATE)
                        } else {
                            JunkNotificationHelper.refresh()
                        }
                    }
                }
            }
        }
    }
}
