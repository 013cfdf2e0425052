/*
 * Receives the result of an app open ad load and updates the shared state in AppOpenAdManager,
 * clearing isLoading in both outcomes. Analytics events are logged only when isSplashLoad is
 * false.
 */
package ads2

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.jallavan.junkfiles.mireria.junk.dradavo.App
import analytics.AnalyticsLogger
import extensions.currentContext

class SplashAppOpenLoadCallback(val isSplashLoad: Boolean) : AppOpenAd.AppOpenAdLoadCallback() {
    override fun onAdFailedToLoad(err: LoadAdError) {
        super.onAdFailedToLoad(err)
        err.message

        if (!isSplashLoad) {
            AnalyticsLogger.logEvent("SPLASH_OPEN_LOAD_FAILED")
        }

        AppOpenAdManager.isLoading = false
        // enabled is cleared after the reload, so a second failure does not trigger another
        // reload. The reload passes false as its second argument.
        if (AppOpenAdManager.enabled) {
            AppOpenAdManager.loadAd(App.appContext.currentContext, false)
            AppOpenAdManager.enabled = false
        }

    }

    override fun onAdLoaded(ad: AppOpenAd) {
        super.onAdLoaded(ad)

        if (!isSplashLoad) {
            AnalyticsLogger.logEvent("SPLASH_OPEN_LOADED")
        }

        AppOpenAdManager.isLoading = false
        // Called when an app open ad has loaded.
        AppOpenAdManager.appOpenAd = ad
        // Every paid event of this ad feeds the running revenue total in AdManager.trackAdRevenue.
        ad.setOnPaidEventListener { adValue -> AdManager.trackAdRevenue(App.appContext, adValue) }
        AppOpenAdManager.loadTimeMillis = System.currentTimeMillis()

    }
}
