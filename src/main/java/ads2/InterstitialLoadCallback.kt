/*
 * Receives the result of an interstitial load and writes it into InterstitialManager's shared
 * fields, clearing its isLoading flag on both failure and success.
 */
package ads2

import analytics.SecondaryFeatureCallbacks
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

internal class InterstitialLoadCallback() : InterstitialAdLoadCallback() {

    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)
        error.message
        InterstitialManager.dismissCallback
        // On failure the pending dismissCallback runs if one is set, and no ad is stored.
        InterstitialManager.dismissCallback?.invoke()
        InterstitialManager.isLoading = false
    }

    override fun onAdLoaded(interAd: InterstitialAd) {
        super.onAdLoaded(interAd)
        InterstitialManager.isLoading = false
        InterstitialManager.interstitialAd = interAd
        // The load time is recorded next to the ad it belongs to.
        InterstitialManager.loadTimeMillis = System.currentTimeMillis()
        // Paid events from this ad go to a SecondaryFeatureCallbacks built with 27.
        InterstitialManager.interstitialAd?.setOnPaidEventListener(SecondaryFeatureCallbacks(27))
    }

}
