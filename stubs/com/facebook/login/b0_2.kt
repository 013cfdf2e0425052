// Stand-in for the Facebook SDK's web view login handler (not served here): a web login handler that does nothing.
package com.facebook.login

open class b0_2 : a0_2()
