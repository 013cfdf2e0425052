// Stand-in for Unity Ads (not served here): no token is ever produced.
package com.unity3d.services.ads

import com.unity3d.ads.IUnityAdsTokenListener

object UnityAdsImplementation {
    @JvmStatic
    fun a(listener: IUnityAdsTokenListener) {
        listener.onUnityAdsTokenReady(null)
    }
}
