package com.google.ads.mediation

import android.app.Activity
import ads2.AdCallback
import ads2.AppOpenAdManager
import app.ads.AdShowCallback
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * The full-screen callback AppOpenAdManager.showAd sets on the app-open ad it shows. Showing set
 * AppOpenAdManager.isShowing; a dismiss or a failed show clears it and tells the caller's
 * AdCallback, so a caller waiting on the ad (the splash) goes on either way.
 */
class d_2(val activity: Activity, val callback: AdCallback) : FullScreenContentCallback() {

    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        // A caller that also listens for the show itself (the splash's adapter) logs it.
        (callback as? AdShowCallback)?.onShown()
    }

    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        AppOpenAdManager.isShowing = false
        callback.onAdDismissed2()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        super.onAdFailedToShowFullScreenContent(adError)
        AppOpenAdManager.isShowing = false
        // showAd already dropped the ad that failed, so another one is requested for next time.
        AppOpenAdManager.loadAd(activity, false)
        callback.onAdFailed()
    }
}
