/*
 * Builds the guide page toolbar inside its own constructor: it inflates the toolbar layout,
 * attaches it as the only child, checks that the close icon and the title exist, and keeps the
 * root and the close icon in a binding.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.clock

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.view.binding.ClockGuideToolbarBinding
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import common.lazyValue
import views.ViewFinder

class ClockGuideToolbar(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Looked up lazily on this frame, so the first access finds the child that init already added;
     * it resolves to the same view that binding holds.
     */
    val closeButton = lazyValue { findViewById<ImageView>(R.id.clock_guide_close) }
    val close: ImageView get() = closeButton.value

    var binding: ClockGuideToolbarBinding

    init {
        val inflater = LayoutInflater.from(context)
        // Inflated with attachToRoot false and then added explicitly, so root is the layout's own
        // top view and can be cast below.
        val root = inflater.inflate(R.layout.layout_clock_guide_toolbar, this, false)
        addView(root)

        val closeView = ViewFinder.findChildViewById(R.id.clock_guide_close, root) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.clock_guide_close)
            )
        // The title is only checked for presence and is not stored.
        ViewFinder.findChildViewById(R.id.clock_title, root) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.clock_title)
            )
        // The cast throws ClassCastException if the layout's top view is not a RelativeLayout.
        binding = ClockGuideToolbarBinding(root as RelativeLayout, closeView)
    }
}
