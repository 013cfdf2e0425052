// Stand-in for Unity Ads (not served here): the initialization listener type.
package com.unity3d.ads

interface IUnityAdsInitializationListener {
    fun onInitializationComplete()
}
