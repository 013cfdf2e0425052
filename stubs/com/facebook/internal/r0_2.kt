// Stand-in for a Facebook SDK internal dialog (not served here): cancelling it does nothing.
package com.facebook.internal

open class r0_2 {
    open fun cancel() {}
}
