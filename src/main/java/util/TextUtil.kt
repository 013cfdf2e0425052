package util

/** String building under the name the notification posters use. */
object TextUtil {
    /** The parts' string forms joined in order: concat(12, "") gives "12". */
    @JvmStatic
    fun concat(vararg parts: Any?): String = parts.joinToString("")
}
