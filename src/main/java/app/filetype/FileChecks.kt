package app.filetype

/**
 * What kind of file a MIME type (or a path) names: the scanners sort files into video, audio,
 * image, APK and document lists with these checks.
 */
object FileChecks {
    private val documentTypes = setOf(
        "application/pdf",
        "application/msword",
        "application/vnd.ms-excel",
        "application/vnd.ms-powerpoint",
        "application/rtf",
        "application/epub+zip"
    )

    @JvmStatic
    fun isVideo(mimeType: MimeType): Boolean = mimeType.value.startsWith("video/")

    @JvmStatic
    fun isAudio(mimeType: MimeType): Boolean = mimeType.value.startsWith("audio/")

    @JvmStatic
    fun isImage(mimeType: MimeType): Boolean = mimeType.value.startsWith("image/")

    @JvmStatic
    fun isApk(mimeType: MimeType): Boolean = mimeType.value == MimeType.APK_MIME_TYPE.value

    @JvmStatic
    fun isApkMime(mimeType: MimeType): Boolean = isApk(mimeType)

    /** Text files, PDFs and office documents. */
    @JvmStatic
    fun isDocument(mimeType: MimeType): Boolean {
        val value = mimeType.value
        return value.startsWith("text/") ||
            value in documentTypes ||
            value.startsWith("application/vnd.openxmlformats-officedocument") ||
            value.startsWith("application/vnd.oasis.opendocument")
    }

    /** Pictures and videos: what a screenshot or a small media file can be. */
    @JvmStatic
    fun isMediaType(mimeType: MimeType): Boolean = isImage(mimeType) || isVideo(mimeType)

    private val archiveTypes = setOf(
        "application/zip",
        "application/x-zip-compressed",
        "application/x-rar-compressed",
        "application/vnd.rar",
        "application/x-7z-compressed",
        "application/x-tar",
        "application/gzip",
        "application/x-gzip",
        "application/x-bzip2"
    )

    /** Zip, RAR, 7z, tar and gzip/bzip2 archives. */
    @JvmStatic
    fun isArchive(mimeType: MimeType): Boolean = mimeType.value in archiveTypes
}
