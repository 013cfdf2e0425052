// Stand-in for the Facebook SDK's web login handler (not served here): F (its completion) does nothing.
package com.facebook.login

import android.os.Bundle
import com.facebook.m_2

open class a0_2 {
    open fun F(request: q_2, values: Bundle?, error: m_2?) {}
}
