/*
 * Loads an app open ad on behalf of a MediationAdCallback2 and reports failures to its
 * adLoadCallback. loadAd builds an AdConfig from the extras and lets the callback adjust it. It
 * then creates the ad with m0_2, stores it on the callback, registers the callback as its
 * listener, and loads it with the callback's load parameters.
 */
package appopen

import android.content.Context
import android.os.Bundle
import com.google.android.gms.ads.AdError
import com.vungle.ads.AdConfig
import com.vungle.ads.m0_2
import vungle.MediationAdLoader

class VungleAppOpenLoader(
    val callback: MediationAdCallback2,
    val extras: Bundle,
    val context: Context,
    val adUnitId: String?
) : MediationAdLoader {

    override fun onFailure(error: AdError) {
        error.toString()

        callback.adLoadCallback.onFailure(error)
    }

    override fun loadAd() {
        val context = context
        val callback = callback
        val adUnitId = adUnitId
        val adConfiguration = callback.adConfiguration
        val extras = extras

        val adConfig = AdConfig().apply {
            if (extras.containsKey("adOrientation")) {
                // Orientation is set only when the key exists. The default 2 applies only if the
                // stored value is not an Int.
                setAdOrientation(extras.getInt("adOrientation", 2))
            }
        }

        callback.configureAd(adConfig, adConfiguration)
        val appOpenAd = m0_2(context, adUnitId!!, adConfig)
        // Store the AppOpenAd instance in a field at class level
        callback.appOpenAd = appOpenAd

        appOpenAd.setAdListener(callback)

        callback.appOpenAd.load(callback.loadParams(adConfiguration))
    }
}
