/*
 * Wraps a java.util.regex Pattern. On serialisation, writeReplace writes a RegexSerialized holding
 * the pattern text and flags in place of this object.
 */
package app.regex

import java.io.Serializable
import java.util.regex.Pattern

class Regex : Serializable {
    private val nativePattern: Pattern

    constructor(nativePattern: Pattern) {
        this.nativePattern = nativePattern
    }

    /**
     * Compiled with no flags; an invalid pattern throws from Pattern.compile.
     */
    constructor(pattern: String) {
        nativePattern = Pattern.compile(pattern)
    }

    private fun writeReplace(): Any = RegexSerialized(nativePattern.pattern(), nativePattern.flags())

    /**
     * Returns the pattern's source text.
     */
    override fun toString(): String = nativePattern.toString()

}
