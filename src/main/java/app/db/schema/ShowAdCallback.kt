package app.db.schema

import ads2.AdCallback
import analytics.AnalyticsLogger
import com.jallavan.junkfiles.mireria.junk.dradavo.notify.LoadingActivity

/**
 * The loading screen's app-open ad callback. Whether no ad was shown, the show failed or the ad
 * was closed, the loading screen continues to the notification's destination, unless the
 * activity is already gone.
 */
class ShowAdCallback(private val activity: LoadingActivity) : AdCallback {

    /** No ad was shown (none cached, the app in the background or the activity destroyed). */
    override fun onAdLoaded() {
        proceed()
    }

    override fun onAdFailed() {
        // Only the regular splash logs the failed show; both continue.
        if (!activity.highSplash) {
            AnalyticsLogger.logEvent("SPLASH_OPEN_SHOW_FAILED")
        }
        proceed()
    }

    override fun onAdDismissed2() {
        if (activity.highSplash) {
            AnalyticsLogger.logEvent("SPLASH_HIGH_OPEN_CLOSED")
        } else {
            AnalyticsLogger.logEvent("SPLASH_OPEN_CLOSED")
        }
        proceed()
    }

    private fun proceed() {
        if (!activity.isDestroyed) {
            LoadingActivity.navigateFromNotification(activity)
        }
    }
}
