/*
 * Holds a single app-open ad in a process-wide singleton. loadAd requests one unless a purchase
 * flag is set, an unexpired ad is already held or a request is running. showAd displays the held
 * ad and then drops it. The isLoading and isShowing flags are set here but nothing in this file
 * clears them. When showAd skips the ad because the activity is destroyed, the app is in the
 * background or no ad is held, it calls callback.onAdLoaded() so the caller's flow still
 * continues.
 */
package ads2

import android.app.Activity
import android.content.Context
import analytics.AnalyticsLogger
import analytics.PurchaseHandler
import com.google.ads.mediation.d_2
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.jallavan.junkfiles.mireria.junk.dradavo.App
import java.util.Timer

object AppOpenAdManager {

    @JvmField
    var appOpenAd: AppOpenAd? = null
    @JvmField
    var isLoading = false
    val adRequest = AdRequest.Builder().build()
    var loadTimeMillis: Long = 0L
    var isShowing = false
    @JvmField
    var enabled = true

    // A loaded ad counts as available for four hours.
    fun isAdAvailable(): Boolean {
        // An ad loaded at time T is available while now − T < 14,400,000 ms; at exactly T +
        // 14,400,000 it counts as stale even though appOpenAd is still set.
        val wasLoadedOk = appOpenAd != null && (System.currentTimeMillis() - loadTimeMillis < 4 * 3600000)
        return wasLoadedOk
    }

    fun loadAd(context: Context, forSplash: Boolean) {
        // Purchasers never start a request, and none of the analytics events below are logged for
        // them.
        if (PurchaseHandler.purchaseSuccessful) return
        // Events are logged only for non-splash loads; the "failed" event below means a request
        // was already running, not that the network failed.
        if (!forSplash) AnalyticsLogger.logEvent2("SPLASH_OPEN_LOAD")
        if (isAdAvailable()) {
            if (!forSplash) AnalyticsLogger.logEvent2("SPLASH_OPEN_LOADED")
            return
        }
        if (isLoading) {
            if (!forSplash) AnalyticsLogger.logEvent2("SPLASH_OPEN_LOAD_FAILED")
            return
        }
        // Set before the timer and the load start, so a call arriving during the request returns
        // early at the check above.
        isLoading = true
        val timer = Timer()
        // A one-shot Timer runs AdTimerTask after 15,000 ms and is given the same timer and
        // context.
        timer.schedule(AdTimerTask(timer, context), 15000)
        val adLoadCallback = SplashAppOpenLoadCallback(forSplash)

        AppOpenAd.load(context, "APP_OPEN_AD_UNIT_ID", adRequest, adLoadCallback)
    }

    fun showAd(activity: Activity, callback: AdCallback) {
        // While an ad is on screen, a second call returns without invoking the callback at all.
        if (isShowing) return
        if (activity.isDestroyed) {
            callback.onAdLoaded()
            return
        }
        if (App.inBackground) {
            callback.onAdLoaded()
            return
        }
        if (isAdAvailable()) {
            isShowing = true
            appOpenAd?.fullScreenContentCallback = d_2(activity, callback)
            appOpenAd?.show(activity)
            // The reference is cleared right after show, so each loaded ad is shown at most once
            // and isAdAvailable stays false until the next load.
            appOpenAd = null
        } else {
            callback.onAdLoaded()
        }
    }

    /** Set once an app-open ad shown on the splash was closed. */
    var adClosed = false

    /** The form the splash's ad callback calls; the same as loadAd. */
    fun load(context: Context, forSplash: Boolean) = loadAd(context, forSplash)
}
