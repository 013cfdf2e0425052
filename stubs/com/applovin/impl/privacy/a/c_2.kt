// Stand-in for AppLovin's consent flow manager (not served here): a finished flow is ignored.
package com.applovin.impl.privacy.a

class c_2 {
    fun interface a_2 {
        fun onFlowCompleted(result: com.applovin.impl.privacy.a.a_2?)
    }

    companion object {
        @JvmStatic
        fun e(manager: c_2, result: com.applovin.impl.privacy.a.a_2?) {
        }

        @JvmStatic
        fun b(manager: c_2, listener: a_2, result: com.applovin.impl.privacy.a.a_2?) {
        }
    }
}
