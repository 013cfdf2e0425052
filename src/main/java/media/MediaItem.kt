package media

/**
 * One picture or video found on the device: its content path and, when known, its file path.
 */
class MediaItem(
    @JvmField var path: String = "",
    @JvmField var realPath: String? = null,
    @JvmField var mimeType: String = "",
    @JvmField var size: Long = 0L,
) {
    /** The file path to read; the content path when no file path is known. */
    fun getRealPath(): String = realPath?.takeIf { it.isNotEmpty() } ?: path
}
