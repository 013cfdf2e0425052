/*
 * Handles the two choices offered by a QuitDialog, with the screen chosen by mode: mode 0 leads to
 * DeviceInfoScanFragment, mode 1 to AlsaLorScanFragment, and any other mode to
 * LargeFilesScanFragment. The dialog comes as the first argument and the choice code as the
 * second. Code 1 logs an exit event and dismisses with result 1. Code 2 logs a continue event,
 * navigates from the home screen to that mode's scan screen, then dismisses with result 2. Other
 * codes do nothing. The companion holds one shared instance per mode, reachable under two sets of
 * names.
 */
package adapters

import analytics.AnalyticsLogger
import analytics.NavigationHelper
import app.dialogs.QuitDialog
import com.bumptech.glide.c_2
import com.jallavan.junkfiles.mireria.junk.dradavo.R

class ExitNavigationAction(val mode: Int) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        when (mode) {
            0 -> {
                // These casts throw ClassCastException if the caller passes anything other than a
                // QuitDialog and an Int.
                val dialog = p1 as QuitDialog
                val i = p2 as Int
                if (i == 1) {
                    AnalyticsLogger.logEvent("EXIT_BAT_EXIT")
                    dialog.dismissWithResult(1)
                    return
                }
                if (i == 2) {
                    AnalyticsLogger.logEvent("EXIT_BAT_CON")
                    // Navigation is skipped when c_2.h returns null for the dialog, but the dialog
                    // is still dismissed with result 2.
                    c_2.h(dialog)
                        ?.let { nav ->
                            NavigationHelper.navigate(
                                nav,
                                R.id.action_NewHomeFragment_to_DeviceInfoScanFragment
                            )
                        }
                    dialog.dismissWithResult(2)
                }
                return
            }
            1 -> {
                val dialog = p1 as QuitDialog
                val i = p2 as Int
                if (i == 1) {
                    AnalyticsLogger.logEvent("EXIT_DEEP_EXIT")
                    dialog.dismissWithResult(1)
                    return
                }
                if (i == 2) {
                    AnalyticsLogger.logEvent("EXIT_DEEP_CON")
                    c_2.h(dialog)
                        ?.let { nav ->
                            NavigationHelper.navigate(
                                nav,
                                R.id.action_NewHomeFragment_to_AlsaLorScanFragment
                            )
                        }
                    dialog.dismissWithResult(2)
                }
                return
            }
            else -> {
                val dialog = p1 as QuitDialog
                val i = p2 as Int
                if (i == 1) {
                    AnalyticsLogger.logEvent("EXIT_LAR_EXIT")
                    dialog.dismissWithResult(1)
                    return
                }
                if (i == 2) {
                    AnalyticsLogger.logEvent("EXIT_LAR_CON")
                    c_2.h(dialog)
                        ?.let { nav ->
                            NavigationHelper.navigate(
                                nav,
                                R.id.action_NewHomeFragment_to_LargeFilesScanFragment
                            )
                        }
                    dialog.dismissWithResult(2)
                }
                return
            }
        }
    }

    companion object {
        val batteryExit = ExitNavigationAction(0)
        val deepCleanExit = ExitNavigationAction(1)
        /**
         * Any mode other than 0 or 1 takes the else branch, so the value 2 selects the
         * LargeFilesScanFragment path.
         */
        val largeFilesExit = ExitNavigationAction(2)

        /** The quit prompt's names for the three shared instances. */
        val batteryListener get() = batteryExit
        val deepCleanListener get() = deepCleanExit
        val largeFileListener get() = largeFilesExit
    }
}
