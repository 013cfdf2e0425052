package com.facebook.appevents

import android.os.Build

/**
 * Static helpers the compiler gathered here (not a Facebook class).
 */
object g_2 {
    /**
     * True on Xiaomi devices (MIUI, also Redmi and POCO), where custom notification layouts and
     * the notification-listener guide behave differently.
     */
    @JvmStatic
    fun j(): Boolean {
        val manufacturer = Build.MANUFACTURER ?: return false
        val brand = Build.BRAND ?: ""
        return manufacturer.equals("Xiaomi", ignoreCase = true) ||
                brand.equals("Redmi", ignoreCase = true) ||
                brand.equals("POCO", ignoreCase = true)
    }

    /** A read-only list of one element. */
    @JvmStatic
    fun <T> k(element: T): List<T> = listOf(element)
}
