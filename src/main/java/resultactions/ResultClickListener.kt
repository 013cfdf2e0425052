/*
 * Click handler with two behaviours. Id 0 reloads the ad. Any other id acts as the speed-test
 * retry button, recording the current click count, logging ST_RES_RETRY and navigating to
 * SpeedTestFragment when c_2.h(f) is not null.
 */
package resultactions

import android.view.View
import analytics.AnalyticsLogger
import analytics.NavigationHelper
import com.bumptech.glide.c_2
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.result.ResultFragment

class ResultClickListener(
    private val f: ResultFragment,
    private val `$externalId`: Int
) : View.OnClickListener {
    override fun onClick(it: View) {
        when (`$externalId`) {
            0 -> f.reloadAd()
            else -> {
                ResultFragment.recordClick(f.clickCount)
                AnalyticsLogger.logEvent("ST_RES_RETRY")
                c_2.h(f)?.let { navController ->
                    NavigationHelper.navigate(
                        navController,
                        R.id.action_ResultFragment_to_SpeedTestFragment
                    )
                }
            }
        }
    }
}
