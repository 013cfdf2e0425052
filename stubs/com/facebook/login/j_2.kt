// Stand-in for a Facebook login internal handler (not served here): its actions do nothing.
package com.facebook.login

open class j_2 {
    open fun d() {}
    open fun g() {}
}
