// Stand-in for Vungle's Android platform helper (not served here): the app set id is ignored.
package com.vungle.ads.internal.platform

import com.google.android.gms.appset.AppSetIdInfo

class b_2 {
    companion object {
        @JvmStatic
        fun b(platform: b_2, info: AppSetIdInfo) {
        }
    }
}
