package alsalor.audio.support

import app.zenbebex.FileItem

/**
 * isChecked is a var, so selection can change without replacing the row.
 */
data class FCAudioUIItem(
   val data: FileItem,
    var isChecked: Boolean,
) {
    /** The checked flag under the name the audio screen and its click handler use. */
    @set:JvmName("setCheckedAlias")
    var checked: Boolean
        get() = isChecked
        set(value) {
            isChecked = value
        }

    /** The audio screen's name for [data]. */
    val fileData: FileItem
        get() = data
}

/** The audio row under the name its screen and the shared diff callback use. */
typealias AudioItem = FCAudioUIItem
