/*
 * Describes one row of a junk list, either an item or a title, with its sizes and selection and
 * display flags; natural ordering puts the biggest rows first.
 */
package app.junk

data class JunkInfo(
    val packageName: String = "",
    val name: String = "",
    val path: String = "",
    val size: Long = 0,
    var isChecked: Boolean = true,
    var isAllChecked: Boolean = true,
    val isTitle: Boolean = false,
    var type: JunkType = JunkType.AD,
    val totalSize: Long = 0,
    var isShowItem: Boolean = true,
    var index: Int = 0,
    var isBottom: Boolean = false,
    var isNeedRect: Boolean = false,
    val isTop: Boolean = false,
    val isUsageTitle: Boolean = false,
    val isUsage: Boolean = false,
) : Comparable<JunkInfo> {

    // Larger items first, then larger total size first
    override fun compareTo(other: JunkInfo): Int {
        // Reversed comparison: with this.size 10 and other.size 5 it returns -1, so 10 sorts ahead
        // of 5.
        val sizeDiff = other.size.compareTo(size)
        if (sizeDiff != 0) return sizeDiff
        // Equal sizes fall back to totalSize, also in descending order.
        return other.totalSize.compareTo(totalSize)
    }

    /** The junk list's name for [isChecked]. */
    var check: Boolean
        get() = isChecked
        set(value) {
            // check and isChecked share one backing value.
            isChecked = value
        }
}
