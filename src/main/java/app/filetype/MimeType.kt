package app.filetype

import com.facebook.appevents.m_2

@JvmInline
value class MimeType(val value: String) {
    /**
     * Runs on every construction, so each companion constant below also passes through this call
     * when the companion is initialized.
     */
    init {
        m_2.c(value)
    }

    companion object {
        val ANY_MIME_TYPE = MimeType("*/*")

        val APK_MIME_TYPE = MimeType("application/vnd.android.package-archive")

        val DIRECTORY_MIME_TYPE = MimeType("vnd.android.document/directory")

        val IMAGE_MIME_TYPE = MimeType("image/*")

        val GIF_MIME_TYPE = MimeType("image/gif")

        val SVG_MIME_TYPE = MimeType("image/svg+xml")

        val PDF_MIME_TYPE = MimeType("application/pdf")

        val TEXT_MIME_TYPE = MimeType("text/plain")

        val OCTET_STREAM_MIME_TYPE = MimeType("application/octet-stream")

        /** The type as FileItem.toString shows it. */
        @JvmStatic
        fun describe(mimeType: MimeType): String = "MimeType(value=${mimeType.value})"
    }
}
