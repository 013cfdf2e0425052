// Stand-in for an AppLovin SDK internal ad presenter (not served here): a click on it does nothing.
package com.applovin.impl.adview.activity.b

import android.app.Activity
import android.view.View
import com.applovin.impl.sdk.n_2

class d_2 {
    companion object {
        @JvmStatic
        fun w(presenter: d_2?, activity: Activity?, sdk: n_2?, view: View?) {}
    }
}
