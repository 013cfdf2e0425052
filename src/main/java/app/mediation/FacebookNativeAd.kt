package app.mediation

import com.google.android.gms.ads.mediation.MediationNativeAdCallback

/** A Facebook Audience Network native ad served through mediation; its events go to nativeAdCallback. */
class FacebookNativeAd {
    var nativeAdCallback: MediationNativeAdCallback? = null
}
