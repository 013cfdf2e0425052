// Stand-in for an AppLovin SDK internal click target (not served here): a click on it does nothing.
package com.applovin.impl.a.a

import android.view.View

class a_2 {
    companion object {
        @JvmStatic
        fun g(target: a_2?, view: View?) {}
    }
}
