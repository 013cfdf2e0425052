/*
 * Handles clicks on NotifyGuideFragment, branching on the action code given at construction. Codes
 * 0, 1 and 2 log a return event and navigate to MainFragment. Any other code either shows the
 * fragment's guide dialog or opens notification settings, depending on fragment.guideShown. For
 * code 2 and the other-code path, fragment.fromPost picks which event name is logged.
 */
package app.notify

import android.view.View
import analytics.AnalyticsLogger
import analytics.NavigationHelper
import com.bumptech.glide.c_2
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.notify.NotifyGuideFragment

class NotifyGuideClickListener(
    private val fragment: NotifyGuideFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            2 -> {
                if (fragment.fromPost) {
                    AnalyticsLogger.logEvent2("NC_PERM_PAGE_POP_RT")
                } else {
                    AnalyticsLogger.logEvent2("NC_PERM_RT")
                }
                // When c_2.h returns null, the event is still logged but no navigation happens.
                // The same holds for codes 1 and 0.
                val navController = c_2.h(fragment)
                if (navController != null) {
                    NavigationHelper.navigate(navController, R.id.MainFragment)
                }
            }
            1 -> {
                AnalyticsLogger.logEvent2("NC_GUIDE_RT")
                val navController = c_2.h(fragment)
                if (navController != null) {
                    NavigationHelper.navigate(navController, R.id.MainFragment)
                }
            }
            0 -> {
                AnalyticsLogger.logEvent2("NC_GUIDE_POP_RT")
                val navController = c_2.h(fragment)
                if (navController != null) {
                    NavigationHelper.navigate(navController, R.id.MainFragment)
                }
            }
            else -> {
                // If the guide has been shown, the guide dialog is offered, if one exists.
                // Otherwise notification settings open directly.
                if (fragment.guideShown) {
                    if (fragment.fromPost) {
                        AnalyticsLogger.logEvent2("NC_GUIDE_POP_CLK")
                    } else {
                        AnalyticsLogger.logEvent2("NC_GUIDE_CLEAR_CLK")
                    }
                    val dialog = fragment.guideDialog
                    if (dialog != null) {
                        val manager = fragment.parentFragmentManager
                        try {
                            // NC_PERM_POP is logged before the isAdded check, so it counts taps
                            // even when the dialog is already showing.
                            AnalyticsLogger.logEvent2("NC_PERM_POP")
                            // The isAdded check keeps a repeated tap from adding the dialog twice.
                            // show can still throw, for example after the state has been saved,
                            // and the catch keeps the click from crashing.
                            if (!dialog.isAdded) {
                                dialog.show(manager, dialog.javaClass.simpleName)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    if (fragment.fromPost) {
                        AnalyticsLogger.logEvent2("NC_PERM_PAGE_POP_CLK")
                    } else {
                        AnalyticsLogger.logEvent2("NC_PERM_ALLOW_CLK")
                    }
                    // The click event is logged before settings open, so it is recorded even if
                    // opening settings fails.
                    fragment.openNotificationSettings()
                }
            }
        }
    }
}
