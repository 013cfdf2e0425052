/*
 * Handles every click in NotifyFragment, with clickType choosing the action. Types 0 and 1 both
 * open the system notification settings. Type 2 navigates to the clear screen with the current
 * item count. Type 3 hands off to the fragment's checkEmptyAndExit. Any other value navigates to
 * the apps screen.
 */
package app.notify2

import analytics.AnalyticsLogger
import analytics.FileSizeFormatter
import analytics.NavigationHelper
import android.view.View
import bundles.SafetyRepositoryHolder
import com.bumptech.glide.c_2
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.notify.notify.NotifyFragment

class NotifyClickListener(
    private val fragment: NotifyFragment,
    private val clickType: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (clickType) {
            0 -> {
                fragment.activity?.let {
                    // The flag is set and the event logged just before the settings screen opens.
                    // When the fragment has no activity, none of the three steps happen.
                    fragment.waitingForSettings = true
                    AnalyticsLogger.logEvent("NC_NOTI_GO_CLK")
                    FileSizeFormatter.openNotificationSettings(it)
                }
            }
            1 -> {
                fragment.activity?.let {
                    fragment.waitingForSettings = true
                    AnalyticsLogger.logEvent("NC_NOTI_GO_CLK")
                    FileSizeFormatter.openNotificationSettings(it)
                }
            }
            2 -> {
                val adapter = fragment.adapter
                if (adapter.itemCount > 5 && adapter.itemCount > 10 && adapter.itemCount > 15) {
                    adapter.itemCount
                }
                // c_2.h can return null; navigation is then skipped, but NC_CLEAN_CLK is still
                // logged.
                val navController = c_2.h(fragment)
                if (navController != null) {
                    // The count is passed as NOTI_COUNT in the bundle; for example, an adapter
                    // holding 7 items sends NOTI_COUNT = 7 to the clear screen.
                    val count = adapter.itemCount
                    NavigationHelper.navigate(
                        navController,
                        R.id.action_NotifyFragment_to_NotifyClearFragment,
                        SafetyRepositoryHolder.toBundle(Pair("NOTI_COUNT", count)),
                        12
                    )
                }
                AnalyticsLogger.logEvent("NC_CLEAN_CLK")
            }
            3 -> fragment.checkEmptyAndExit()
            else -> {
                // Reached for any clickType other than 0 to 3, including negative values; no
                // arguments are passed to the apps screen.
                val navController = c_2.h(fragment)
                if (navController != null) {
                    NavigationHelper.navigate(
                        navController,
                        R.id.action_NotifyFragment_to_NotifyAppsFragment,
                        null,
                        14
                    )
                }
            }
        }
    }
}
