/*
 * Handles taps for StoragePermissionDialog. Mode 0 logs STO_PERM_CLK, sets agreed and calls
 * confirmCallback, leaving the dialog shown. Any other mode calls dismissSafely.
 */
package app.dialogs

import analytics.AnalyticsLogger
import android.view.View

class StorageClickListener(private val owner: StoragePermissionDialog, private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(mode) {
            0-> {
                AnalyticsLogger.logEvent2("STO_PERM_CLK")
                owner.agreed = true
                owner.confirmCallback?.invoke(owner)
            }

            else -> {
                owner.dismissSafely()
            }
        }
    }
}
