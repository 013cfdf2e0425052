// Stand-in for ShadowLayout (com.github.lihangleo2:ShadowLayout, not served here): a plain FrameLayout that holds its children and draws no shadow.
package com.lihang

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class ShadowLayout : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
}
