// Stand-in for Facebook Utility's graph-me callback (not served here): the callback type.
package com.facebook.internal

import org.json.JSONObject

interface i0_2 {
    fun g(obj: JSONObject?)

    fun l(error: com.facebook.m_2)
}
