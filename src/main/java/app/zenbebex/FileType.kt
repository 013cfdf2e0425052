package app.zenbebex

/** The type group a file is shown under (large files, deep clean); NULL before it is sorted. */
enum class FileType {
    NULL,
    VIDEO,
    AUDIO,
    IMAGE,
    APK,
    DOCUMENT,
    DOWNLOAD,
    OTHER
}
