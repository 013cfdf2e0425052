package app.download.callbacks

import app.zenbebex.FileItem

/**
 * The downloads screen's rows (group headers, files and the trailing spacer, in list order), shared
 * between the screen and its selection handlers: a row's index is its position here, and the
 * handlers check and uncheck these same objects.
 */
object OptionDialog {
    @JvmStatic
    var selectedItems: ArrayList<FileItem> = ArrayList()

    /** The screen's name for [selectedItems]; it starts each view with a fresh list. */
    @JvmStatic
    var sharedItems: ArrayList<FileItem>
        get() = selectedItems
        set(value) {
            selectedItems = value
        }
}
