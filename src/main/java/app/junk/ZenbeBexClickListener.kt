/*
 * Handles three clicks on the junk screen, chosen by action. Action 0 logs an event and shows
 * scanTask, but only when autoStart is set. Action 1 skips: it zeroes the selected size and
 * navigates with start_type 2. Any other action cleans: it navigates with start_type 1.
 */
package app.junk

import analytics.NavigationHelper
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.junk.ZenbeBexFragment

public class ZenbeBexClickListener(private val fragment: ZenbeBexFragment, private val action: Int) : android.view.View.OnClickListener {

    override fun onClick(v: android.view.View?) {
        when (action) {
            0 -> {
                if (fragment.autoStart) {
                    analytics.AnalyticsLogger.logEvent("JUNK_SCAN_RT")
                    val fragmentManager = fragment.parentFragmentManager
                    fragment.scanTask.showSafely(fragmentManager)
                }
            }
            1 -> {
                analytics.AnalyticsLogger.logEvent("JUNK_MID_SKIP")
                // Skipping resets selectedSize to zero before navigation.
                fragment.viewModel.selectedSize = 0L
                val args = android.os.Bundle().apply { putInt("start_type", 2) }
                val navController = com.bumptech.glide.c_2.h(fragment)
                when (navController) {
                    null -> {}
                    else -> analytics.NavigationHelper.navigateSafe(navController, R.id.action_JunkFragment_to_MireRiaFragment, args)
                }
            }
            else -> {
                // The early return stops an unselected clean from logging the click or navigating;
                // a tip is shown instead.
                if (!fragment.cleanEnabled) {
                    com.bumptech.glide.c_2.r(fragment.context, fragment.getString(R.string.junk_clean_no_select_tips))
                    return
                }
                if (views.ViewFinder.fromGuide) {
                    analytics.AnalyticsLogger.logEvent("GUIDE_CLEAN_CLK")
                } else {
                    analytics.AnalyticsLogger.logEvent("JUNK_CLEAN_CLK")
                }
                // start_type 1 here and 2 for skip give the same destination two different start
                // values.
                val args = android.os.Bundle().apply { putInt("start_type", 1) }
                when (val navController = com.bumptech.glide.c_2.h(fragment)) {
                    null -> {}
                    else -> analytics.NavigationHelper.navigateSafe(navController, R.id.action_JunkFragment_to_MireRiaFragment, args)
                }
            }
        }
    }
}
