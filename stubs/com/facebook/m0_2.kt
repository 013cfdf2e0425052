// Stand-in for Facebook UserSettingsManager (not served here): every setting off.
package com.facebook

class m0_2 {
    fun e() {
    }

    class Setting {
        fun a(): Boolean = false
    }

    companion object {
        @JvmField
        val a = m0_2()

        @JvmField
        val g = Setting()

        @JvmStatic
        fun c(): Boolean = false
    }
}
