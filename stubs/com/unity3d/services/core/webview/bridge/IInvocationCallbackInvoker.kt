// Stand-in for Unity Ads web-view bridge (not served here): the invoker type.
package com.unity3d.services.core.webview.bridge

interface IInvocationCallbackInvoker {
    fun invokeCallback(invocation: Invocation)
}
