/*
 * Provider returning getService(d_2) from l2_2.getInstance(context) on each invoke.
 */
package com.vungle.ads

import android.content.Context
import com.vungle.ads.internal.platform.d_2

class b1_2(private val context: Context) : Function0<Any> {
    override fun invoke(): Any {
        return l2_2.getInstance(context).getService(d_2::class.java)
    }
}
