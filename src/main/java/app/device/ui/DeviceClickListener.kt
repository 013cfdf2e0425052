package app.device.ui

import analytics.AnalyticsLogger
import analytics.NavigationHelper
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.c_2
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.device.DeviceInfoFragment
import kotlinx.coroutines.launch

/**
 * Click handlers for [DeviceInfoFragment], selected by [index].
 */
class DeviceClickListener(
    val fragment: DeviceInfoFragment,
    val index: Int
) : View.OnClickListener {

    /**
     * Index 0 opens the dialog. Any other index refreshes in lifecycleScope, so the refresh is
     * cancelled when the fragment is destroyed.
     */
    override fun onClick(view: View) {
        when (index) {
            0 -> fragment.showBatteryDialog()
            else -> fragment.lifecycleScope.launch { refreshBatteryInfo(fragment) }
        }
    }
}

/**
 * The battery info page's optimise button (fl_btn): logs the click and opens the battery clean
 * page, which then leads to the result. Without a nav controller only the event is logged.
 */
fun refreshBatteryInfo(fragment: DeviceInfoFragment) {
    AnalyticsLogger.logEvent("BAT_BUTT_CLK")
    val navController = c_2.h(fragment)
    if (navController != null) {
        NavigationHelper.navigate(navController, R.id.DeviceCleanFragment)
    }
}
