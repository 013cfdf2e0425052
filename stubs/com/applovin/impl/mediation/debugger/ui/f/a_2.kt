// Stand-in for AppLovin's mediation debugger screen (not served here): a click is ignored.
package com.applovin.impl.mediation.debugger.ui.f

class a_2 {
    companion object {
        @JvmStatic
        fun a(
            screen: a_2,
            sdk: com.applovin.impl.sdk.n_2,
            item: com.applovin.impl.mediation.debugger.ui.d.a_2?,
            cell: com.applovin.impl.mediation.debugger.ui.d.c_2?
        ) {
        }
    }
}
