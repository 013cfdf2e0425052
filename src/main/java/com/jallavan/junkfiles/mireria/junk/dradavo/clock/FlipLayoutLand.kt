package com.jallavan.junkfiles.mireria.junk.dradavo.clock

import android.content.Context
import android.util.AttributeSet

/**
 * A flip card of the landscape clock: hours, minutes and seconds side by side, so each card is
 * large and nearly square.
 */
class FlipLayoutLand @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FlipLayout(context, attrs, 110f, 0.9f)
