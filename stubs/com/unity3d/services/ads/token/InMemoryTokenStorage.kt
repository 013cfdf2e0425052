// Stand-in for Unity Ads (not served here): keeps the last native token.
package com.unity3d.services.ads.token

object InMemoryTokenStorage {
    @JvmField
    var token: String? = null

    @JvmStatic
    fun a(value: String) {
        token = value
    }
}
