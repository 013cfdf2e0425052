/*
 * Serial form of Regex. On deserialisation, readResolve recompiles the stored text with its flags
 * and returns a new Regex in its place.
 */
package app.regex

import java.io.Serializable
import java.util.regex.Pattern

internal class RegexSerialized(
    private val pattern: String,
    private val flags: Int,
) : Serializable {
    private fun readResolve(): Any = Regex(Pattern.compile(pattern, flags))

    private companion object {
        private const val serialVersionUID: Long = 0L
    }
}
