// Stand-in for Unity Ads web-view bridge (not served here): invokes nothing.
package com.unity3d.services.core.webview.bridge

object SharedInstances {
    @JvmStatic
    fun a(invocation: Invocation) {
    }
}
