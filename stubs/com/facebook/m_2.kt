// Stand-in for the Facebook SDK's FacebookException (not served here): a plain runtime exception.
package com.facebook

open class m_2 : RuntimeException {
    constructor() : super()
    constructor(message: String?) : super(message)
}
