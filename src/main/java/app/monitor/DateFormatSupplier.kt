/*
 * Each call makes a new year/month/day formatter in the default locale.
 */
package app.monitor

import java.text.SimpleDateFormat
import java.util.Locale

val DateFormatSupplier = {
    SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
}
