package app.ui.photo

data class JunkItem(val path: String, val size: Long, val isChecked: Boolean) {
    /**
     * Overrides the data-class default so the printed name reads Item, not JunkItem.
     */
    override fun toString(): String = "Item(path=$path, size=$size, isChecked=$isChecked)"

    /** The row view's name for [isChecked]. */
    val checked: Boolean get() = isChecked
}
