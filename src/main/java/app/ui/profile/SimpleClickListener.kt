package app.ui.profile

import analytics.AnalyticsLogger
import android.content.Intent
import android.net.Uri
import android.view.View
import com.jallavan.junkfiles.mireria.junk.dradavo.subscribe.SubscribeActivity

/**
 * Mode 0 (the vip tag, features, support and no-ad areas of the profile) opens the subscribe
 * screen; any other mode (unsubscribe) opens the Play Store's subscription management page.
 */
class SimpleClickListener(val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val context = view.context
        if (mode == 0) {
            AnalyticsLogger.logEvent2("SETTINGS_VIP_CLK")
            context.startActivity(Intent(context, SubscribeActivity::class.java))
        } else {
            AnalyticsLogger.logEvent2("SETTINGS_UNSUB_CLK")
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/account/subscriptions?package=" + context.packageName)
            )
            try {
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
