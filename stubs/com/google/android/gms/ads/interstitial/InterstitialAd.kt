// Stand-in for the Google Mobile Ads SDK (not served here): every load reports "no fill", nothing is shown.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.noFillError
import com.google.android.gms.ads.postOnMain

abstract class InterstitialAd {
    abstract var fullScreenContentCallback: FullScreenContentCallback?

    abstract fun setOnPaidEventListener(listener: OnPaidEventListener)

    abstract fun show(activity: Activity)

    companion object {
        /** Never finds an ad: onAdFailedToLoad is posted on the main looper. */
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: InterstitialAdLoadCallback) {
            postOnMain { callback.onAdFailedToLoad(noFillError()) }
        }
    }
}
