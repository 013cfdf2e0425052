// Stand-in for Facebook AttributionIdentifiers (not served here): no identifiers.
package com.facebook.internal

import android.content.Context

object g_2 {
    class Identifiers {
        fun a(): String? = null
    }

    @JvmStatic
    fun b(context: Context?): Identifiers? = null

    @JvmStatic
    fun k(): Boolean = false
}
