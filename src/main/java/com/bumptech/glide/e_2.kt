package com.bumptech.glide

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * R8-merged static holder of the app's date formatters (further members belong to their callers'
 * areas). The battery records are stored and looked up by the day string of [DAY_PATTERN].
 */
object e_2 {
    /** Pattern of the day key of a battery record, e.g. 2024-05-01. */
    const val DAY_PATTERN = "yyyy-MM-dd"

    /** Today's day key. */
    @JvmStatic
    fun n(): String = SimpleDateFormat(DAY_PATTERN, Locale.US).format(Date())

    /** The day of the time in milliseconds, e.g. "2024-03-01" (the subscription expiry). */
    @JvmStatic
    fun l(timeMillis: Long): String =
        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(timeMillis))
}
