package app.junk

/**
 * One video of the compression pages: where it is, its name, size in bytes, modified time and
 * duration in milliseconds (MediaStore values). compressedSize holds the estimated (list page) or
 * real (result page) size after compression, 0 while unknown; estimating is true while a sample is
 * being compressed for the estimate.
 */
data class VideoInfo(
    @JvmField
    val path: String,
    val name: String,
    val size: Long,
    val dateModified: Long,
    val duration: Long
) {
    var compressedSize: Long = 0L

    var estimating: Boolean = false

    /** The list page's name for [estimating]. */
    val isComputing: Boolean
        get() = estimating

    /** The shared diff callback's name for [path]. */
    val filePath: String
        get() = path
}
