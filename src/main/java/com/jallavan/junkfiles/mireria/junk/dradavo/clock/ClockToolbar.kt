/*
 * Inflates a toolbar layout with back, date and more views, requires each to exist, and keeps them
 * in a ToolbarBinding. The lazy properties look up the same views again by ID on first access.
 * Setting colorResId resolves a colour resource and tints the back icon with it.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.clock

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import binding.ToolbarBinding
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import settings.SettingsHolder
import views.ViewFinder

class ClockToolbar(context: Context, attributeSet: AttributeSet?) : FrameLayout(context, attributeSet) {


    var binding: ToolbarBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_clock_toolbar, this, false)
        addView(view)
        // every child view is required; report the first one that is missing
        val backView = ViewFinder.findChildViewById(R.id.clock_back, view) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.clock_back))
        val dateView = ViewFinder.findChildViewById(R.id.clock_date, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.clock_date))
        val moreView = ViewFinder.findChildViewById(R.id.clock_more, view) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.clock_more))
        // The root is cast to RelativeLayout, so the layout's top element must be one.
        binding = ToolbarBinding(view as RelativeLayout, backView, dateView, moreView)
    }


    /**
     * findViewById searches the child added in init, and the lazy defers the lookup until first
     * access, after construction.
     */
    val backIcon: ImageView by lazy { findViewById<ImageView>(R.id.clock_back) }


    val moreIcon: ImageView by lazy { findViewById<ImageView>(R.id.clock_more) }


    val clockDate: TextView by lazy { findViewById<TextView>(R.id.clock_date) }

    var colorResId: Int
        get() = 0
        set(colResId) {
            // The ID is resolved through the context from SettingsHolder, not this view's context,
            // and an unknown ID makes getColor throw Resources.NotFoundException.
            val color = SettingsHolder.context().resources.getColor(colResId)
            // SRC_IN keeps the icon's alpha shape and replaces its colour, so an icon of any
            // colour is drawn wholly in the given colour.
            val filter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
            binding.backIcon.setColorFilter(filter)
        }

    /** The clock page's call form for [colorResId]: tints the back icon with that colour. */
    @JvmName("applyColorResId")
    fun setColorResId(colResId: Int) {
        colorResId = colResId
    }
}
