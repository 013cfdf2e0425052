// Stand-in for ShadowLayout (com.github.lihangleo2:ShadowLayout, not served here): a plain FrameLayout that holds its children and draws no shadow.
package com.lihang

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class ShadowLayout : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /** The two bottom corner radii in px (the app rounds the last row of a list section); kept, not drawn. */
    var bottomCorners: Pair<Int, Int> = Pair(0, 0)

    /** Sets the bottom-left and bottom-right corner radii (px). */
    fun f(bottomLeft: Int, bottomRight: Int) {
        bottomCorners = Pair(bottomLeft, bottomRight)
        invalidate()
    }
}
