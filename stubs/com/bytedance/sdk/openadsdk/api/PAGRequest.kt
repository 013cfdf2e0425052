// Stand-in for Pangle's (bytedance) PAGRequest (not served here): holds the request's extra-info map; nothing is ever sent.
package com.bytedance.sdk.openadsdk.api

open class PAGRequest {
    private var extraInfo: MutableMap<String, Any>? = null

    fun getExtraInfo(): MutableMap<String, Any>? = extraInfo

    fun setExtraInfo(extraInfo: MutableMap<String, Any>?) {
        this.extraInfo = extraInfo
    }
}
