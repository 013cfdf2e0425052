package app.photo

/**
 * Equality compares the list contents, including each SubItem's current isChecked.
 */
data class PhotoItem(
    @JvmField val list: ArrayList<SubItem>
) {
    /** True when every file of the row is checked; the adapter keeps it in step with the files. */
    @JvmField
    var checked: Boolean = false
}
