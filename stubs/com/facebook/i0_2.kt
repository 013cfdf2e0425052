// Stand-in for Facebook ProfileManager (not served here): keeps the current profile in memory.
package com.facebook

class i0_2 {
    var current: h0_2? = null
        private set

    fun a(profile: h0_2?, writeToCache: Boolean) {
        current = profile
    }

    class Companion2 {
        fun r(): i0_2 = manager
    }

    companion object {
        private val manager = i0_2()

        @JvmField
        val d = Companion2()
    }
}
