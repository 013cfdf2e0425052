package app.junk

/**
 * Scan results kept as separate lists for APK, log and temp files.
 */
data class FileJunk(val apkJunkList: List<JunkInfo>, val logJunkList: List<JunkInfo>, val tempJunkList: List<JunkInfo>)
