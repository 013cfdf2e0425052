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
     * Set when the pair page goes back to the info page (BackPressCallback kind 7), or a
     * compression screen back to the compression info screen: that screen's next load keeps the
     * user's check states (skipping one button refresh), and it clears the flag after that load.
     */
    @JvmField
    var a_5: Boolean = false

    /** A style size (text size and the like) counts as set only when it is positive. */
    @JvmStatic
    fun b(size: Int): Boolean = size > 0

    /** A style color or drawable resource counts as set only when it is not 0. */
    @JvmStatic
    fun c(value: Int): Boolean = value != 0

    /** A style text counts as set only when it is not null or empty. */
    @JvmStatic
    fun e(text: String?): Boolean = !android.text.TextUtils.isEmpty(text)

    /** The Mintegral adapter's error: [code] and [message] in the Mintegral mediation domain. */
    @JvmStatic
    fun g(code: Int, message: String): com.google.android.gms.ads.AdError =
        com.google.android.gms.ads.AdError(code, message, "com.google.ads.mediation.mintegral")

    /** The cache key of a class: its Java class. */
    @JvmStatic
    fun l(type: kotlin.reflect.KClass<*>): Class<*> = type.java

    /** Whether a file of [size] bytes counts as large (10 MB or more, as the large files scan). */
    @JvmStatic
    fun n(size: Long): Boolean = size >= app.zenbebex.MediaScanJob.MIN_SIZE
}
