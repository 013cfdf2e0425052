// Stand-in for AppLovin's mediation debugger list adapter (not served here): only its click listener type.
package com.applovin.impl.mediation.debugger.ui.d

class d_2 {
    fun interface a_2 {
        fun onClick(item: com.applovin.impl.mediation.debugger.ui.d.a_2?, cell: c_2?)
    }
}
