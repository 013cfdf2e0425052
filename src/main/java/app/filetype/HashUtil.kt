package app.filetype

import android.webkit.MimeTypeMap

/**
 * Small lookups the scanners share: the MIME type of a file extension, and items counted from the
 * start or the end of a list.
 */
object HashUtil {
    /**
     * The MIME type the system knows for the extension (case-insensitive), or
     * application/octet-stream for an unknown or empty one.
     */
    @JvmStatic
    fun mimeTypeOf(extension: String): MimeType {
        val ext = extension.lowercase()
        if (ext == "apk") return MimeType.APK_MIME_TYPE
        val type = if (ext.isEmpty()) null else MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext)
        return if (type.isNullOrEmpty()) MimeType.OCTET_STREAM_MIME_TYPE else MimeType(type)
    }

    @JvmStatic
    fun mimeOf(extension: String): MimeType = mimeTypeOf(extension)

    /** The item [position] places from the end (1 = the last one), or null when the list is shorter. */
    @JvmStatic
    fun <T> getFromEnd(list: List<T>, position: Int): T? =
        if (position in 1..list.size) list[list.size - position] else null

    /** The item [position] places from the start (1 = the first one), or null when the list is shorter. */
    @JvmStatic
    fun <T> getItem(list: List<T>, position: Int): T? =
        if (position in 1..list.size) list[position - 1] else null

    /** The kind of file an extension names, as the storage walk's called form of FileType.of. */
    @JvmStatic
    fun hash(extension: String): app.zenbebex.FileType = app.zenbebex.FileType.of(extension)

    /** The storage walk's name for [mimeTypeOf]. */
    @JvmStatic
    fun resolve(extension: String): MimeType = mimeTypeOf(extension)
}
