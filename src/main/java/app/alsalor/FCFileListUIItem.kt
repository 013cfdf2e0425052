package app.alsalor

import app.zenbebex.FileItem

/**
 * The mutable isChecked and haveMore count in equals and hashCode.
 */
data class FCFileListUIItem(val data: FileItem, var isChecked: Boolean, var haveMore: Boolean = false) {
    /** The row's file under the name the junk list adapter uses. */
    val item: FileItem
        get() = data

    /** The scan screen's names: the row's file and its check. */
    val file: FileItem
        get() = data
    var selected: Boolean
        get() = isChecked
        set(value) {
            isChecked = value
        }
}

/** The file row under the name the list adapters and the shared diff callback use. */
typealias FileListUiItem = FCFileListUIItem
