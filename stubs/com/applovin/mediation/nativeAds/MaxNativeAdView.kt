// Stand-in for AppLovin MAX's native ad view (not served here): a plain FrameLayout; its click and refresh hooks do nothing.
package com.applovin.mediation.nativeAds

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

open class MaxNativeAdView : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    companion object {
        @JvmStatic
        fun b(ad: MaxNativeAd?, view: View?) {}

        @JvmStatic
        fun c(view: MaxNativeAdView?) {}
    }
}
