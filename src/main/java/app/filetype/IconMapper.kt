package app.filetype

import com.jallavan.junkfiles.mireria.junk.dradavo.R

/**
 * The icon a file row shows for a MIME type, for files whose category has no icon of its own.
 */
enum class FileIconCategory(val iconRes: Int) {
    AUDIO(R.drawable.ic_full_audio),
    VIDEO(R.drawable.ic_full_video),
    IMAGE(R.drawable.ic_full_image),
    DOCUMENT(R.drawable.ic_full_doc),
    ARCHIVE(R.drawable.ic_full_zip),
    FILE(R.drawable.ic_full_file)
}

object IconMapper {
    /** Picks the icon category from the MIME type's top-level type, then from known subtypes. */
    @JvmStatic
    fun categoryFor(mimeType: String?): FileIconCategory {
        val type = mimeType?.lowercase() ?: return FileIconCategory.FILE
        return when {
            type.startsWith("audio/") -> FileIconCategory.AUDIO
            type.startsWith("video/") -> FileIconCategory.VIDEO
            type.startsWith("image/") -> FileIconCategory.IMAGE
            type.startsWith("text/") || type == "application/pdf" || type.contains("word") ||
                type.contains("excel") || type.contains("sheet") || type.contains("powerpoint") ||
                type.contains("presentation") -> FileIconCategory.DOCUMENT
            type.contains("zip") || type.contains("rar") || type.contains("7z") ||
                type.contains("tar") || type.contains("gzip") -> FileIconCategory.ARCHIVE
            else -> FileIconCategory.FILE
        }
    }

    /** The rows' form: the MIME type as the [MimeType] a FileItem holds. */
    fun categoryFor(mimeType: MimeType): FileIconCategory = categoryFor(mimeType.value)
}

/** The icon category of this MIME type (see IconMapper.categoryFor). */
fun String.iconRes(): FileIconCategory = IconMapper.categoryFor(this)

/** The icon of a file of this MIME type (the rows hold the type as a [MimeType]). */
fun MimeType.iconRes(): FileIconCategory = IconMapper.categoryFor(value)
