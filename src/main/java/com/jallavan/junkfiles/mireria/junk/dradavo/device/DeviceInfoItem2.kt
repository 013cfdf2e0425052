/*
 * Row view with title, content and unit text. The constructor inflates its layout into itself,
 * requires all three views, builds the binding, and sets title and content from XML attributes.
 * The unit view is not set from attributes here. Callers reach it and the other two views through
 * the getters.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.device

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import core.StyleableAttrs
import databinding.LayoutDeviceInfoItem2Binding
import ext.readString

class DeviceInfoItem2 : FrameLayout {

    val binding: LayoutDeviceInfoItem2Binding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        val root = LayoutInflater.from(context).inflate(R.layout.layout_device_info_item_2, this, false)
        addView(root)

        val contentTv = ViewBindings.findChildViewById<TextView>(root, R.id.content_tv)
        val titleTv = ViewBindings.findChildViewById<TextView>(root, R.id.title_tv)
        val unitTv = ViewBindings.findChildViewById<TextView>(root, R.id.unit_tv)
        // Views are checked in the order content, title, unit, and the exception carries the
        // resource name of the first missing one.
        if (contentTv == null || titleTv == null || unitTv == null) {
            val missingId = when {
                contentTv == null -> R.id.content_tv
                titleTv == null -> R.id.title_tv
                else -> R.id.unit_tv
            }
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
        }
        binding = LayoutDeviceInfoItem2Binding(root as LinearLayout, contentTv, titleTv, unitTv)

        val typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.DeviceInfoItem2)
        try {
            // Attribute index 2 supplies the title and index 0 the content; index 1 is not read in
            // this constructor.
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
        // Recycling after both reads releases the array; the views keep the text already assigned
        // to them.
        typedArray.recycle()
    }

    fun getTitleTv(): TextView {
        return binding.titleTv
    }

    fun getContentTv(): TextView {
        return binding.contentTv
    }

    /**
     * Exposes the unit view so its text can be set from code.
     */
    fun getUnitTv(): TextView {
        return binding.unitTv
    }
}
