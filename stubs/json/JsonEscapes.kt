// Stand-in for Moshi's JSON string escape table (not served here): the replacement of each ASCII character that must be escaped in a JSON string.
package json

object JsonEscapes {
    @JvmField
    val REPLACEMENT_CHARS: Array<String?> = arrayOfNulls<String>(128).also { table ->
        for (i in 0..0x1f) {
            table[i] = String.format("\\u%04x", i)
        }
        table['"'.code] = "\\\""
        table['\\'.code] = "\\\\"
        table['\t'.code] = "\\t"
        table['\b'.code] = "\\b"
        table['\n'.code] = "\\n"
        table['\r'.code] = "\\r"
        table[0x0c] = "\\f"
    }
}
