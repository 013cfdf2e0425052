package com.bumptech.glide

import app.battery.DateRange
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The app's date texts (R8 placed them here): the day keys the battery records are stored and
 * looked up under, which the home pager also shows, the expiry date of the subscription and the
 * modification time shown for a file.
 */
object e_2 {
    /** Day key and label of the battery history: one record day per key. */
    private const val DAY_PATTERN = "yyyy-MM-dd"

    /** The subscription's expiry date, for the profile's "Expires on" text. */
    @JvmStatic
    fun l(time: Long): String = SimpleDateFormat(DAY_PATTERN, Locale.getDefault()).format(Date(time))

    /** The day key of [range]: today, yesterday or the day before, in local time. */
    @JvmStatic
    fun m(range: DateRange): String {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, -range.daysAgo)
        return SimpleDateFormat(DAY_PATTERN, Locale.US).format(calendar.time)
    }

    /** Today's day key, the one new battery records are stored under. */
    @JvmStatic
    fun n(): String = m(DateRange.TODAY)

    /** A file's last-modified time as listed in the file detail rows. */
    @JvmStatic
    fun p(time: Long): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(time))
}
