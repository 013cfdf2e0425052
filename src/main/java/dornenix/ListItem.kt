package dornenix

import java.io.File

/**
 * A row of the duplicate files list. kind is also the row's view type: 1 image, 2 video, 3 audio,
 * 4 any other file, 5 the separator that closes a group of equal files.
 */
abstract class ListItem(@JvmField val kind: Int) {
    /** Whether the row is marked for deletion. */
    abstract var isChecked: Boolean

    /** The list's other name for [isChecked]. */
    @set:JvmName("setCheckedAlias")
    var checked: Boolean
        get() = isChecked
        set(value) {
            isChecked = value
        }
}

/**
 * One file of a group of equal files. Files start checked; the scan unchecks the first file of
 * each group so that one copy stays.
 */
class FileItem(
    kind: Int,
    @JvmField val size: Long,
    @JvmField val path: String,
    @JvmField val name: String,
    @JvmField val date: String,
) : ListItem(kind) {
    override var isChecked: Boolean = true

    /** The name of the folder that holds the file. */
    val folder: String
        get() = File(path).parentFile?.name ?: ""
}

/** The separator row after a group; it holds no file and never counts as checked. */
class HeaderItem(
    kind: Int,
    @JvmField val size: Long,
    @JvmField val name: String,
    override var isChecked: Boolean,
) : ListItem(kind)
