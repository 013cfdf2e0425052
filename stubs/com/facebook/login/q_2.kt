// Stand-in for the Facebook SDK's login request (not served here): carries nothing.
package com.facebook.login

open class q_2
