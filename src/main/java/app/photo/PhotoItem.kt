package app.photo

/**
 * Equality compares the list contents, including each SubItem's current isChecked.
 */
internal data class PhotoItem(
    @JvmField val list: List<SubItem>
)
