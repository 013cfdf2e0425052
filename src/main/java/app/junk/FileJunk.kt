/*
 * Groups three JunkInfo lists: APK, log and temp junk.
 */
package app.junk

data class FileJunk(val apkJunkList: MutableList<JunkInfo>, val logJunkList: MutableList<JunkInfo>, val tempJunkList: MutableList<JunkInfo>)
