package app.alsalor

import app.zenbebex.FileItem

/**
 * The mutable isChecked and haveMore count in equals and hashCode.
 */
data class FCFileListUIItem(val data: FileItem, var isChecked: Boolean, var haveMore: Boolean = false)
