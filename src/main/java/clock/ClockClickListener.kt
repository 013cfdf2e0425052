/*
 * Routes a click on the clock page by kind: kind 0 calls the fragment's reportAndExit, and any
 * other kind goes through navigateSafely to the clock settings destination, doing nothing when
 * c_2.h returns null.
 */
package clock

import android.view.View
import analytics.navigateSafely
import com.bumptech.glide.c_2
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.clock.ClockFragment

class ClockClickListener(
    val fragment: ClockFragment,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> fragment.reportAndExit()
            else -> {
                c_2.h(fragment)?.navigateSafely(
                    R.id.action_ClockFragment_to_ClockSettingFragment
                )
            }
        }
    }
}
