/*
 * Handles button results from the speed test's dialogs. Kind 0 treats the first argument as a
 * BackDialogFragment and any other kind treats it as a WifiDialog. The second argument is read as
 * an integer code. Codes other than 1 and 2 change nothing. Every path returns Unit. Result 2
 * navigates to MainFragment only when the lookup on the fragment returns non-null.
 */
package app.speedtest

import analytics.FileSizeFormatter
import analytics.NavigationHelper
import app.dialogs.BackDialogFragment
import app.dialogs.WifiDialog
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.speedtest.SpeedTestFragment
import settings.SettingsHolder

// Result 1 retries or closes the dialog, result 2 returns to the main screen
class DialogResultHandler(val fragment: SpeedTestFragment, val kind: Int) : Function2<Any, Any, Any> {
    override fun invoke(arg1: Any, arg2: Any): Any {
        when (kind) {
            0 -> {
                val dialog = arg1 as BackDialogFragment
                when ((arg2 as Number).toInt()) {
                    1 -> dialog.dismissSafely()
                    2 -> {
                        dialog.dismissSafely()
                        com.bumptech.glide.c_2.h(fragment)?.let { NavigationHelper.navigateTo(it, R.id.MainFragment) }
                    }
                }
            }
            else -> {
                val dialog = arg1 as WifiDialog
                when ((arg2 as Number).toInt()) {
                    // A retry runs only while the fragment still has a binding; if it does not,
                    // the WifiDialog is not dismissed.
                    1 -> fragment.binding?.let { b ->
                        try {
                            // dismiss() runs only while the dialog is added, and any exception it
                            // throws is printed so the retry still continues.
                            if (dialog.isAdded) {
                                dialog.dismiss()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // With a connection, the no-network view is hidden, the UI is reset and a
                        // new test is prepared. Without one, the no-network view is shown only
                        // while the dialog is still attached, and no test is prepared.
                        if (FileSizeFormatter.isConnected(SettingsHolder.getAppContext())) {
                            fragment.showNoNetwork(b, false)
                            fragment.resetUi(b)
                            fragment.prepareTest(b)
                        } else if (dialog.context != null && dialog.isAdded) {
                            fragment.binding?.let {
                                fragment.showNoNetwork(it, true)
                                fragment.resetUi(it)
                            }
                        }
                    }
                    2 -> {
                        try {
                            if (dialog.isAdded) {
                                dialog.dismiss()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        com.bumptech.glide.c_2.h(fragment)?.let { NavigationHelper.navigateTo(it, R.id.MainFragment) }
                    }
                }
            }
        }
        return kotlin.Unit
    }
}
