package app.junk

/**
 * The whole junk scan result, kept for the selection state: the adapter shows only titles and
 * expanded groups, while the clean button and the group check icons count every entry here.
 */
object JunkSelection {
    @Suppress("UNCHECKED_CAST")
    val allJunk: ArrayList<JunkInfo>
        get() = JunkSizeLevels.cache as ArrayList<JunkInfo>

    /** Every entry of the last scan (the same list as [allJunk]). */
    val items: List<JunkInfo>
        get() = allJunk

    /** The analytics bucket of a scan time in milliseconds. */
    @JvmStatic
    fun timeLevel(ms: Long): String = JunkSizeLevels.timeLevel(ms)

    /** The analytics bucket of a junk size in bytes. */
    @JvmStatic
    fun sizeLevel(totalBytes: Long): String = JunkSizeLevels.sizeLevel(totalBytes)

    @JvmStatic
    fun timeLabel(ms: Long): String = timeLevel(ms)

    @JvmStatic
    fun sizeLabel(totalBytes: Long): String = sizeLevel(totalBytes)
}
