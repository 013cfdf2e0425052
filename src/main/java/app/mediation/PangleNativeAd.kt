package app.mediation

import com.google.android.gms.ads.mediation.MediationNativeAdCallback

/** A Pangle native ad served through mediation; clicks and impressions go to adCallback. */
class PangleNativeAd {
    var adCallback: MediationNativeAdCallback? = null
}
