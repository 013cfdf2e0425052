/*
 * Provides a labelled row with an icon. The constructor inflates layout_device_info_item_1 into
 * this FrameLayout, checks its three child views, and wraps them in a LinearTextBinding. It then
 * fills the icon, title and content from XML attributes. Callers change the row afterwards through
 * titleTv and contentTv, which read through binding.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.device

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.getResourceIdOrThrow
import androidx.core.content.res.getStringOrThrow
import androidx.viewbinding.ViewBindings
import app.view.binding.LinearTextBinding
import app.zenbebex.ThemeAttrs
import com.jallavan.junkfiles.mireria.junk.dradavo.R

/**
 * Takes the (Context, AttributeSet) constructor used for XML inflation. When attrs is null, none
 * of the three attributes is applied.
 */
class DeviceInfoItem1(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {
    val binding: LinearTextBinding
    val titleTv: TextView
        get() = binding.titleTv
    val contentTv: TextView
        get() = binding.contentTv

    init {
        // Inflated with attachToRoot false and then added, so the inflated LinearLayout becomes a
        // child of this frame.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_device_info_item_1, this, false)
        addView(view)
        val contentTv = ViewBindings.findChildViewById<TextView>(view, R.id.content_tv)
        if (contentTv == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                R.id.content_tv))
        } else {
            val iconTv = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.icon_tv)
            if (iconTv == null) {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                    R.id.icon_tv))
            } else {
                val titleTv = ViewBindings.findChildViewById<TextView>(view, R.id.title_tv)
                if (titleTv == null) {
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                        R.id.title_tv))
                }
                binding = LinearTextBinding(view as LinearLayout, contentTv, iconTv, titleTv)
                // Index 1 is the icon resource, 2 the title and 0 the content. Each read has its
                // own try, so a missing attribute leaves only that view at its layout default.
                val obtainStyledAttributes = context.obtainStyledAttributes(attrs, ThemeAttrs.DEVICE_INFO_ITEM)
                try {
                    val currentAttr = obtainStyledAttributes.getResourceIdOrThrow(1)
                    iconTv.setImageResource(currentAttr)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    val titleAttr = obtainStyledAttributes.getStringOrThrow(2)
                    binding.titleTv.text = titleAttr
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    val contentAttr = obtainStyledAttributes.getStringOrThrow(0)
                    binding.contentTv.text = contentAttr
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Recycled after all three reads; the array must not be used past this point.
                obtainStyledAttributes.recycle()
            }
        }

    }

}
