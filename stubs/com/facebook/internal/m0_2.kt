// Stand-in for the Facebook SDK's web dialog completion listener (not served here): e(values, error) is its onComplete.
package com.facebook.internal

import android.os.Bundle
import com.facebook.m_2

interface m0_2 {
    fun e(bundle: Bundle?, error: m_2?)
}
