package com.jallavan.junkfiles.mireria.junk.dradavo.clock

import android.content.Context
import android.util.AttributeSet

/**
 * A flip card of the portrait clock: hours, minutes and seconds stacked, so each card is smaller
 * and wider than tall.
 */
class FlipLayoutPop @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FlipLayout(context, attrs, 80f, 0.75f)
