package app.zenbebex

/**
 * The type group a file is shown under (large files, deep clean), by its extension; NULL before it
 * is sorted.
 */
enum class FileType {
    NULL,
    VIDEO,
    AUDIO,
    IMAGE,
    APK,
    DOCUMENT,
    DOWNLOAD,
    OTHER;

    companion object {
        private val videoExtensions = setOf("mp4", "mkv", "avi", "mov", "3gp", "wmv", "flv", "webm", "m4v", "ts")
        private val audioExtensions = setOf("mp3", "wav", "aac", "flac", "ogg", "m4a", "amr", "wma", "opus", "mid")
        private val imageExtensions = setOf("jpg", "jpeg", "png", "gif", "bmp", "webp", "heic", "heif")
        private val documentExtensions = setOf(
            "pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt", "rtf", "csv", "epub", "odt",
        )

        /** The type of a file with the extension (without the dot, any case). */
        @JvmStatic
        fun of(extension: String): FileType {
            val ext = extension.lowercase()
            return when {
                ext in videoExtensions -> VIDEO
                ext in audioExtensions -> AUDIO
                ext in imageExtensions -> IMAGE
                ext == "apk" -> APK
                ext in documentExtensions -> DOCUMENT
                else -> OTHER
            }
        }
    }
}
