package app.naming

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Names for files the app creates. */
object FileNames {
    /** prefix followed by the current time, e.g. IMG_20240131_235959123. */
    @JvmStatic
    fun withPrefix(prefix: String): String =
        prefix + SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.US).format(Date())
}
