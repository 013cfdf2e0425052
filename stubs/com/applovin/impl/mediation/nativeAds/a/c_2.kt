// Stand-in for an AppLovin native-ad loader (not served here): loads nothing.
package com.applovin.impl.mediation.nativeAds.a

class c_2 {
    companion object {
        @JvmStatic
        fun a(loader: c_2) {
        }
    }
}
