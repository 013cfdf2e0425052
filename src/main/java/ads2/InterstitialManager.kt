package ads2

import android.app.Activity
import analytics.PurchaseHandler
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import ads.AdCallback as ContentCallbacks

object InterstitialManager {
    var interstitialAd: InterstitialAd? = null
    var isLoading = false
    var closeCallback: (() -> Unit)? = null
    var showCallback: (() -> Unit)? = null
    var dismissCallback: (() -> Unit)? = null
    var failureCallback: (() -> Unit)? = null
    val adRequest = AdRequest.Builder().build()
    var loadTimeMillis = 0L

    fun isAdAvailable(): Boolean {
        // 4 * 3600000 = 14,400,000 ms; an ad older than that is treated as unavailable.
        val wasLoadTimeLessThanNHoursAgo = (System.currentTimeMillis() - loadTimeMillis < (4 * 3600000))
        val loaded = interstitialAd != null && wasLoadTimeLessThanNHoursAgo
        return loaded
    }

    fun preload(activity: Activity) {
        if (PurchaseHandler.purchaseSuccessful) return

        // Any dismiss callback left from an earlier call is dropped before anything else.
        dismissCallback = null

        if (isAdAvailable()) return
        if (!AdsInitializer.initialized) {
            dismissCallback?.invoke()
            return
        }
        // Only one request may be pending; InterstitialLoadCallback clears the flag on success or
        // failure.
        if (isLoading) return
        isLoading = true
        if (interstitialAd == null) {
            InterstitialAd.load(activity, "INTERSTITIAL_AD_UNIT_ID", adRequest,
                InterstitialLoadCallback()
            )
        }
    }

    fun show(activity: Activity, showCallback: (() -> Any?)?, failureCallback: (() -> Any?)?, closeCallback: (() -> Any?)?) {
        // Purchasers skip the ad, but showCallback still runs, the same as when no ad is ready.
        if (PurchaseHandler.purchaseSuccessful) {
            showCallback?.let { it() }
            return
        }
        // These are shared fields, so each show call replaces the callbacks of the previous
        // caller.
        InterstitialManager.showCallback = showCallback?.let { callback -> fun() { callback() } }
        InterstitialManager.failureCallback = failureCallback?.let { callback -> fun() { callback() } }
        InterstitialManager.closeCallback = closeCallback?.let { callback -> fun() { callback() } }

        if (isAdAvailable()) {
            interstitialAd?.fullScreenContentCallback = ContentCallbacks(activity, 2)
            interstitialAd?.show(activity)
            // The ad is used once; preload must run again before the next show can display
            // anything.
            interstitialAd = null
        } else {
            showCallback?.let { it() }
        }
    }


    // Call forms of the result screen.
    fun isLoaded(): Boolean = isAdAvailable()

    fun load(activity: Activity) = preload(activity)
}
