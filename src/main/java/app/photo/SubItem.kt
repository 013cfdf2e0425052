package app.photo

/**
 * Because this is a data class, equals and hashCode include isChecked, so they change when it is
 * toggled.
 */
data class SubItem(
    @JvmField val data: PhotoFile,
    @JvmField var isChecked: Boolean
) {
    /** The selector screens' name for [isChecked]. */
    var checked: Boolean
        get() = isChecked
        set(value) {
            isChecked = value
        }
}
