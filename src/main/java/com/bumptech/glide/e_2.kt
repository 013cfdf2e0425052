package com.bumptech.glide

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * R8-merged static holder of the app's date formatters (only the members called here).
 */
object e_2 {
    /** The day of the time in milliseconds, e.g. "2024-03-01" (the subscription expiry). */
    @JvmStatic
    fun l(timeMillis: Long): String =
        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(timeMillis))
}
