package app.core

/**
 * A duration in whole hours and minutes, as the battery screens show it ("03h07m").
 */
class TimeLeft(val hours: Long, val minutes: Long) {
    /** The called forms: c is the hours, b the minutes. */
    val c: Long get() = hours
    val b: Long get() = minutes

    companion object {
        fun ofMinutes(totalMinutes: Long): TimeLeft {
            val minutes = if (totalMinutes < 0L) 0L else totalMinutes
            return TimeLeft(minutes / 60L, minutes % 60L)
        }
    }
}
