package app.photo

/** What a pair row reports to its page when its preview button is tapped. */
enum class OptionDialog {
    SELECT
}
