package app.battery

/**
 * The days of the home screen's battery history pages, by how many days before today they lie.
 */
enum class DateRange(val daysAgo: Int) {
    TODAY(0),
    YESTERDAY(1),
    BEFORE_YESTERDAY(2)
}
