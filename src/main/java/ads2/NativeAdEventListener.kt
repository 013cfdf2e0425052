/*
 * Listens to a native ad's lifecycle: a click logs two analytics events and sets
 * ViewFinder.adClicked, and a load failure clears NativeAdManager.isLoading.
 */
package ads2

import views.ViewFinder
import analytics.AnalyticsLogger
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class NativeAdEventListener : AdListener() {
    override fun onAdClicked() {
        super.onAdClicked()
        AnalyticsLogger.logEvent2("NAT_CLK")
        AnalyticsLogger.logEvent2("AD_CHANCE")
        ViewFinder.adClicked = true
    }

    override fun onAdClosed() {
        super.onAdClosed()
    }

    override fun onAdFailedToLoad(err: LoadAdError) {
        super.onAdFailedToLoad(err)
        // Without this reset, every later NativeAdManager.loadAd call would return early after one
        // failed request.
        NativeAdManager.isLoading = false
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
    }
}
