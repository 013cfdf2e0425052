// Stand-in for Google datatransport TransportContext (not served here): backend name, priority and extras.
package r6

import o6.c_2

/**
 * Builds transport contexts from a backend name, priority and extras; a missing backend name stays
 * null here, whereas datatransport's builder throws.
 */
class j_2(val backendName: String?, @JvmField val c: c_2, val extras: ByteArray?) {
    fun b(priority: c_2): j_2 = j_2(backendName, priority, extras)

    class Builder {
        private var backendName: String? = null
        private var priority: c_2 = c_2.DEFAULT
        @JvmField
        var c: ByteArray? = null

        fun G(name: String?): Builder {
            backendName = name
            return this
        }

        fun H(value: c_2): Builder {
            priority = value
            return this
        }

        fun p(): j_2 = j_2(backendName, priority, c)
    }

    companion object {
        @JvmStatic
        fun a(): Builder = Builder()
    }
}
