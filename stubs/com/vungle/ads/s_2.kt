// Stand-in for Vungle analytics (not served here): records nothing.
package com.vungle.ads

import com.vungle.ads.internal.executor.l_2

object s_2 {
    @JvmStatic
    fun b(task: l_2) {
    }
}
