/*
 * Click handler for the pre-scan screen, with its action fixed by the type it was built with. Type
 * 0 opens the system Wi-Fi settings, 1 shows the scan mode choice dialog, and any other value logs
 * an event and shows the exit dialog.
 */
package app.safety

import android.content.Intent
import android.view.View
import com.jallavan.junkfiles.mireria.junk.dradavo.safety.SafetyPreparedFragment
import state.ScannedTopHolder
import analytics.AnalyticsLogger

internal class SafetyPreparedClickListener(
    private val safetyPreparedFragment: SafetyPreparedFragment,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                // Both flags are set before startActivity, so they are in place while the settings
                // screen is open.
                safetyPreparedFragment.isGoingToSettings = true
                ScannedTopHolder.flag = true
                safetyPreparedFragment.startActivity(Intent("android.settings.WIFI_SETTINGS"))
            }
            1 -> {
                val fragmentManager = safetyPreparedFragment.parentFragmentManager
                val dialog = safetyPreparedFragment.choiceDialog
                try {
                    // isClicked is reset each time the dialog is opened.
                    dialog.isClicked = false
                    AnalyticsLogger.logEvent("VIRUS_MODE_POP")
                    // Showing a DialogFragment that is already added throws, so a second tap while
                    // it is open is skipped. Any other exception from show is printed and
                    // swallowed.
                    if (!dialog.isAdded)
                        dialog.show(fragmentManager, dialog.dialogTag)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
                AnalyticsLogger.logEvent("VIRUS_PAGE_RT")
                val fragmentManager = safetyPreparedFragment.parentFragmentManager
                safetyPreparedFragment.exitDialog.showDialog(fragmentManager)
            }
        }
    }
}
