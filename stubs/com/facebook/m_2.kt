// Stand-in for FacebookException (not served here).
package com.facebook

open class m_2(message: String? = null) : RuntimeException(message)
