/*
 * Title-and-content row view whose layout uses the info_item ids. The constructor inflates the
 * layout into itself, requires both views, binds them, and sets only the title from an XML
 * attribute. The content text is set by callers through getContentTv.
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
import databinding.LayoutDeviceInfoItem3Binding
import ext.readString

class DeviceInfoItem3 : FrameLayout {

    val binding: LayoutDeviceInfoItem3Binding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        val root = LayoutInflater.from(context).inflate(R.layout.layout_device_info_item_3, this, false)
        addView(root)

        val contentTv = ViewBindings.findChildViewById<TextView>(root, R.id.info_item_content)
        val titleTv = ViewBindings.findChildViewById<TextView>(root, R.id.info_item_title)
        // Content is checked first, so when both views are missing the error names the content id.
        if (contentTv == null || titleTv == null) {
            val missingId = if (contentTv == null) R.id.info_item_content else R.id.info_item_title
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
        }
        binding = LayoutDeviceInfoItem3Binding(root as LinearLayout, contentTv, titleTv)

        val typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.DeviceInfoItem3)
        try {
            // If this read throws, the exception is printed and the title view keeps the text it
            // already had.
            val title = typedArray.readString(0)
            titleTv.text = title
        } catch (e: Exception) {
            e.printStackTrace()
        }
        typedArray.recycle()
    }

    fun getTitleTv(): TextView {
        // The getters map the generic names onto the binding's info_item fields.
        return binding.infoItemTitle
    }

    fun getContentTv(): TextView {
        return binding.infoItemContent
    }

}
