// Stand-in for a Vungle banner view (not served here): an impression is ignored.
package com.vungle.ads

import android.view.View

class c3_2 {
    companion object {
        @JvmStatic
        fun a(ad: c3_2, view: View?) {
        }
    }
}
