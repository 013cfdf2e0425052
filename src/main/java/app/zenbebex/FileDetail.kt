package app.zenbebex

/**
 * One file of the large files list (and the file shown by the info dialogs): its path, modified
 * date text, name, size and type, with the row flags of the list. A header row (isHeader) stands
 * for all files of its type: it carries the type, their total size, the group check and whether
 * the group is expanded.
 */
class FileDetail(
    var path: String = "",
    var dateText: String = "",
    var name: String = "",
    var size: Long = 0L,
    var type: FileType = FileType.OTHER,
    var isChecked: Boolean = false,
    var totalSize: Long = 0L,
    var folder: String? = null,
    var isHeader: Boolean = false,
) {
    /** A section row between groups (no file). */
    var isSection: Boolean = false

    /** Whether the file row shows its divider/check area. */
    var showCheck: Boolean = true

    /** Header rows: every file of the group is checked. */
    var groupChecked: Boolean = false

    /** Header rows: the group's files are shown. */
    var expanded: Boolean = true

    /** The row's place in the shared selection registry. */
    var index: Int = 0

    /** The rows' name for [isChecked]. */
    @set:JvmName("setCheckedAlias")
    var checked: Boolean
        get() = isChecked
        set(value) {
            isChecked = value
        }

    /** The clean button's name for [isChecked]. */
    var selected: Boolean
        get() = isChecked
        set(value) {
            isChecked = value
        }

    /** The app clean screen's name for [path]. */
    var filePath: String
        get() = path
        set(value) {
            path = value
        }

    /** The app clean screen's name for [name]. */
    var fileName: String
        get() = name
        set(value) {
            name = value
        }

    /** The app clean screen's name for [dateText]. */
    var lastModified: String
        get() = dateText
        set(value) {
            dateText = value
        }

    /** The file's path identifies the row. */
    val key: String
        get() = path

    /** The group check handler's name for [groupChecked]. */
    var isAllChecked: Boolean
        get() = groupChecked
        set(value) {
            groupChecked = value
        }
}
