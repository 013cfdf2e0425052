// Stand-in for Pangle (not served here): ads load nothing, so no interaction is ever reported.
package com.bytedance.sdk.openadsdk.api.nativeAd

interface PAGNativeAdInteractionListener {
    fun onAdClicked()

    fun onAdShowed()

    fun onAdDismissed()
}
