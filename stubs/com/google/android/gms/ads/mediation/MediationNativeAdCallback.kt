// Stand-in for the Google Mobile Ads SDK (not served here): every load reports "no fill", nothing is shown.
package com.google.android.gms.ads.mediation

interface MediationNativeAdCallback {
    fun reportAdClicked()

    fun reportAdImpression()

    fun onVideoComplete()
}
