// Stand-in for willy ScaleRatingBar (not served here): a plain FrameLayout that keeps the rating and reports changes, draws no stars.
package com.willy.ratingbar

import android.content.Context
import android.util.AttributeSet

open class ScaleRatingBar : BaseRatingBar {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
}
