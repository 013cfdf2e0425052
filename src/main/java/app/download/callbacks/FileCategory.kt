package app.download.callbacks

/** The list a scanned file is sorted into. */
enum class FileCategory {
    NULL,
    IMAGE,
    VIDEO,
    AUDIO,
    DOCUMENT,
    APK,
    DOWNLOAD,
    OTHER
}
