package app.subscribe.billing

import analytics.AnalyticsLogger
import com.bumptech.glide.c_2
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.subscribe.SubscribeActivity

/**
 * Success callbacks of the subscribe screen: kind 0 after a restore found a purchase, kind 1 after
 * a purchase went through. Either may arrive off the main thread; the screen closes on the main
 * thread once the user is premium.
 */
class JunkItemClickListener(private val activity: SubscribeActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        AnalyticsLogger.logEvent(if (kind == 0) "RESTORE_SUCCESS" else "VIP_YEAR_SUCCESS")
        activity.runOnUiThread {
            if (kind == 0) {
                c_2.showToast(activity, activity.getString(R.string.restores_success))
            }
            activity.finish()
        }
    }
}
