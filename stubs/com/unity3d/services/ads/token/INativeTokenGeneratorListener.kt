// Stand-in for Unity Ads (not served here): the native token listener type.
package com.unity3d.services.ads.token

interface INativeTokenGeneratorListener {
    fun onReady(nativeTokenResponse: String)
}
