/*
 * Handles the clock guide page's buttons by kind: kind 0 navigates to the main destination, and
 * any other kind first stores isGuideOnlyOnce as false and then moves on to the clock page. Either
 * navigation is skipped when c_2.h returns null.
 */
package clock

import android.view.View
import analytics.navigateAction
import analytics.navigateTo
import com.bumptech.glide.c_2
import com.jallavan.junkfiles.mireria.junk.dradavo.App
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.clock.ClockGuideFragment
import settings.SettingsHolder

class ClockGuideClickListener(
    val fragment: ClockGuideFragment,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                c_2.h(fragment)?.navigateTo(R.id.MainFragment)
            }
            else -> {
                App.appContext
                SettingsHolder.prefs().isGuideOnlyOnce = false
                c_2.h(fragment)?.navigateAction(
                    R.id.action_ClockGuideFragment_to_ClockFragment
                )
            }
        }
    }
}
