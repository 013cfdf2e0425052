/*
 * Provider returning getService(a_2) from l2_2.getInstance(context) on each invoke.
 */
package com.vungle.ads

import android.content.Context
import com.vungle.ads.internal.executor.a_2

class c1_2(private val context: Context) : Function0<Any> {
    override fun invoke(): Any {
        return l2_2.getInstance(context).getService(a_2::class.java)
    }
}
