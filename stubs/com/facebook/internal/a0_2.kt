// Stand-in for Facebook Logger (not served here): keeps the string replacements it would apply to logs.
package com.facebook.internal

object a0_2 {
    @JvmField
    val d = HashMap<String, String>()
}
