package junk

/**
 * A media file larger than 10,000,000 bytes.
 */
data class LargeFileItem(val size: Long, val path: String, val folderName: String, val id: Long)
