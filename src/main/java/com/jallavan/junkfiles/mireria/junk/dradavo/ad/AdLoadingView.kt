/*
 * Builds the cover in code with no layout file: a vertical column holding a ProgressBar and the
 * ad_loading text, centred in the frame. start spins the spinner, and stop halts it without hiding
 * the view, so the caller controls visibility.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.ad

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.jallavan.junkfiles.mireria.junk.dradavo.R

/**
 * The "loading ad" cover a screen shows while it waits for an interstitial: a spinner with the
 * loading text; start() runs the spinner, stop() ends it.
 */
class AdLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private val spinner = ProgressBar(context)
    private val label = TextView(context)

    init {
        val column = LinearLayout(context)
        column.orientation = LinearLayout.VERTICAL
        column.gravity = Gravity.CENTER_HORIZONTAL
        column.addView(spinner)
        label.text = context.getString(R.string.ad_loading)
        column.addView(label)
        addView(column, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        // Marking the cover clickable makes it take taps, so views beneath it get none while it
        // shows.
        isClickable = true
    }

    fun start() {
        // The pivot is 0.5 of the spinner's own size on both axes, so it turns about its centre.
        // It makes one full turn per second with a linear interpolator and repeats without end.
        val rotate = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        rotate.duration = 1000L
        rotate.repeatCount = Animation.INFINITE
        rotate.interpolator = LinearInterpolator()
        spinner.startAnimation(rotate)
    }

    fun stop() {
        // This only clears the animation; the cover stays visible and keeps taking touches.
        spinner.clearAnimation()
    }
}
