package app.photo

/**
 * Because this is a data class, equals and hashCode include isChecked, so they change when it is
 * toggled.
 */
internal data class SubItem(
    @JvmField val data: PhotoFile,
    @JvmField var isChecked: Boolean
)
