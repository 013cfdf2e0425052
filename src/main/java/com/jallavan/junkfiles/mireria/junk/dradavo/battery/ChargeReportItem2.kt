/*
 * Report row like the text-only item but with an icon. The constructor inflates the layout into
 * itself and requires the content, icon and title views. It wraps them in a binding, then sets the
 * image resource, title and content from XML attributes. Only title and content have getters, so
 * the icon is reached through binding.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.battery

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBindings
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import core.StyleableAttrs
import databinding.LayoutChargeReportItem2Binding
import ext.readResourceId
import ext.readString

class ChargeReportItem2 : FrameLayout {

    val binding: LayoutChargeReportItem2Binding

    /**
     * This is the only constructor, so the view is always built with an attribute set, as when it
     * is inflated from a layout file.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        val root = LayoutInflater.from(context).inflate(R.layout.layout_charge_report_item_2, this, false)
        addView(root)

        val contentTv = ViewBindings.findChildViewById<TextView>(root, R.id.content_tv)
        val iconTv = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.icon_tv)
        val titleTv = ViewBindings.findChildViewById<TextView>(root, R.id.title_tv)
        if (contentTv == null || iconTv == null || titleTv == null) {
            // The branches check content, then icon, then title, so with several views missing the
            // message names the first one in that order.
            val missingId = when {
                contentTv == null -> R.id.content_tv
                iconTv == null -> R.id.icon_tv
                else -> R.id.title_tv
            }
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
        }
        // The cast throws if the layout root is not a LinearLayout.
        binding = LayoutChargeReportItem2Binding(root as LinearLayout, contentTv, iconTv, titleTv)

        val typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.ChargeReportItem2)
        // Icon, title and content are read in separate tries. A failed read is only printed, and
        // the remaining attributes still apply.
        try {
            val iconSrc = typedArray.readResourceId(1)
            iconTv.setImageResource(iconSrc)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val title = typedArray.readString(2)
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
        // Every try block catches its own failure, so this recycle is reached after all three
        // reads.
        typedArray.recycle()
    }

    fun getTitleTv(): TextView {
        return binding.titleTv
    }

    fun getContentTv(): TextView {
        return binding.contentTv
    }
}
