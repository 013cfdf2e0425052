package junk

/**
 * A picture found in a screenshot folder.
 */
data class ScreenshotItem(val size: Long, val path: String, val folderName: String, val id: Long)
