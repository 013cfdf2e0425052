/*
 * Handles taps for NotificationPermissionDialog. Mode 0 logs NOTI_PERM_CLK and passes the dialog
 * to its callback without dismissing it. Any other mode dismisses the dialog only if it is added,
 * and prints any exception rather than throwing.
 */
package app.dialogs

import analytics.AnalyticsLogger
import android.view.View

class NotificationClickListener(private val owner: NotificationPermissionDialog, private val mode: Int): View.OnClickListener {

    override fun onClick(view: View?) {
        when(mode) {
            0-> {
                AnalyticsLogger.logEvent2("NOTI_PERM_CLK")
                owner.callback?.invoke(owner)
            }
            else -> {
                try {
                    if (owner.isAdded) {
                        owner.dismiss()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

}
