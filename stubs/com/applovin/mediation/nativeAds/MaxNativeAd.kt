// Stand-in for AppLovin MAX's native ad (not served here): no ad is ever loaded, so none exists to show.
package com.applovin.mediation.nativeAds

open class MaxNativeAd
