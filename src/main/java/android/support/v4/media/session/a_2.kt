package android.support.v4.media.session

/**
 * Not the media-session API: an R8-merged static holder of app helpers. Only the members the
 * compiled app code calls are here.
 */
object a_2 {
    /**
     * The file's base name: the last path segment without its extension ("/dcim/clip.mp4" gives
     * "clip"; a name without a dot is returned whole).
     */
    @JvmStatic
    fun k(path: String): String {
        val name = path.substringAfterLast('/')
        val dot = name.lastIndexOf('.')
        return if (dot > 0) name.substring(0, dot) else name
    }

    /**
     * Set when the pair page goes back to the info page (BackPressCallback kind 7): the info page
     * then keeps its selection unchecked-by-default and skips one button refresh, and clears it.
     */
    @JvmField
    var a_5: Boolean = false
}
