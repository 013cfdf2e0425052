/*
 * Switches MainFragment between its two pages. Mode 0 shows page 0; any other mode shows page 1
 * and logs SETTINGS_PAGE. The pager and the fragment's tab selection are always set to the same
 * index.
 */
package adapters

import android.view.View
import analytics.AnalyticsLogger
import com.jallavan.junkfiles.mireria.junk.dradavo.home.MainFragment
import databinding.MainFragmentBinding

class TabClickListener(
    val binding: MainFragmentBinding,
    val fragment: MainFragment,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val n = MainFragment.launchCount
                // The pager and tab indices must stay equal; changing one without the other would
                // leave the visible page and the selected tab out of step.
                binding.viewPager.setCurrentItem(0)
                fragment.selectTab(0)
            }
            else -> {
                val n = MainFragment.launchCount
                binding.viewPager.setCurrentItem(1)
                fragment.selectTab(1)
                AnalyticsLogger.logEvent("SETTINGS_PAGE")
            }
        }
    }
}
