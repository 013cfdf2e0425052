// Stand-in for a Vungle native ad (not served here): an impression is ignored.
package com.vungle.ads

import android.view.View

class d1_2 {
    companion object {
        @JvmStatic
        fun d(ad: d1_2, view: View?) {
        }
    }
}
