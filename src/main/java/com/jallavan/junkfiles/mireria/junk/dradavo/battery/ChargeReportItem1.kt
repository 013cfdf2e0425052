/*
 * Custom row view that inflates a two-text layout into itself, binds its title and content
 * TextViews, and fills them from XML attributes. Binding has to finish before the attributes are
 * read, because the text is written through the bound views. The getters hand out those same views
 * so callers can change the text later.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.battery

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import core.StyleableAttrs
import databinding.LayoutChargeReportItem1Binding
import ext.readString

/**
 * simple report item with title and content text.
 */
class ChargeReportItem1 : FrameLayout {

    /**
     * Assigned once in the constructor, so every getter returns views from this single inflated
     * layout.
     */
    val binding: LayoutChargeReportItem1Binding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        // The layout is inflated with attachToRoot false and then added explicitly, so its root
        // becomes this frame's only child.
        val root = LayoutInflater.from(context).inflate(R.layout.layout_charge_report_item_1, this, false)
        addView(root)

        val contentTv = ViewBindings.findChildViewById<TextView>(root, R.id.content_tv)
        val titleTv = ViewBindings.findChildViewById<TextView>(root, R.id.title_tv)
        // Content is checked before title, so when both views are missing the error names the
        // content id.
        if (contentTv == null || titleTv == null) {
            val missingId = if (contentTv == null) R.id.content_tv else R.id.title_tv
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
        }
        binding = LayoutChargeReportItem1Binding(root as LinearLayout, contentTv, titleTv)

        val typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.ChargeReportItem1)
        // Each attribute read has its own try, so a failed title read still lets the content be
        // set and the array be recycled.
        try {
            val title = typedArray.readString(1)
            titleTv.text = title
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val content = typedArray.readString(0)
            contentTv.text = content
        } catch (e: Exception) {
            e.printStackTrace()
        }
        typedArray.recycle()
    }

    fun getTitleTv(): TextView {
        return binding.titleTv
    }

    fun getContentTv(): TextView {
        return binding.contentTv
    }
}
