// Stand-in for an AppLovin SDK internal click target (not served here): a click on it does nothing.
package com.applovin.impl.a.a.b.a

import android.view.View

class c_2 {
    companion object {
        @JvmStatic
        fun a(target: c_2?, view: View?) {}
    }
}
