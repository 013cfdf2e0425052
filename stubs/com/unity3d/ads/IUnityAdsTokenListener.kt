// Stand-in for Unity Ads (not served here): the token listener type.
package com.unity3d.ads

interface IUnityAdsTokenListener {
    fun onUnityAdsTokenReady(token: String?)
}
