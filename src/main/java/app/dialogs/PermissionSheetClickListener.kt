/*
 * Logs and reports taps for PermissionSheetDialog. Mode 0 logs RT_EXIT and passes 1 to callback;
 * any other mode logs RT_CON and passes 2. Neither mode dismisses.
 */
package app.dialogs

import analytics.AnalyticsLogger
import android.view.View

class PermissionSheetClickListener(private val owner: PermissionSheetDialog, private val mode: Int): View.OnClickListener {

    override fun onClick(view: View?) {
        when(mode) {
           0-> {
               AnalyticsLogger.logEvent2("RT_EXIT")
               owner.callback?.invoke(owner, 1)
           }
           else -> {
               AnalyticsLogger.logEvent2("RT_CON")
               owner.callback?.invoke(owner, 2)
           }
        }
    }
}
