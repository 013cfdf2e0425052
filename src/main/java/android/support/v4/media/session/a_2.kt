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

    /** The cache key of a class in a serializer cache: its Java class. */
    @JvmStatic
    fun l(type: kotlin.reflect.KClass<*>): Class<*> = type.java
}
