package app.util

/**
 * Paths of the files written beside a video while it is compressed: the last occurrence of the
 * file's base name in the path is replaced, so /dcim/clip.mp4 with "clip" -> "clip_temp" gives
 * /dcim/clip_temp.mp4. A path without the name is returned unchanged.
 */
object PathHelper {
    @JvmStatic
    fun buildPath(path: String, name: String, newName: String): String {
        if (name.isEmpty()) return path
        val at = path.lastIndexOf(name)
        if (at < 0) return path
        return path.substring(0, at) + newName + path.substring(at + name.length)
    }

    /** The compress page's name for [buildPath]. */
    @JvmStatic
    fun replace(path: String, name: String, newName: String): String = buildPath(path, name, newName)
}
