package junk

/**
 * Any other media file of a media load.
 */
data class MediaFileItem(val size: Long, val path: String, val folderName: String, val id: Long)
