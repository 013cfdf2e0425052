/*
 * Inflates layout_no_data into this vertical, horizontally centred LinearLayout and requires its
 * title_tv child, throwing with the resource name if that child is absent. The title text comes
 * from the first entry of ThemeAttrs.NO_DATA_VIEW_ATTRS as set in the XML attributes.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import app.zenbebex.ThemeAttrs
import app.view.binding.SingleViewBinding
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import views.ViewFinder

class NoDataView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {
    val binding: SingleViewBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_no_data, this)
        val titleTv = ViewFinder.findChild(R.id.title_tv, this) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.title_tv))
        binding = SingleViewBinding(this, titleTv)

        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL

        // Index 0 refers to the first attribute in that array; when it is not set, getText returns
        // null and the title is left empty.
        val tArr = context.obtainStyledAttributes(attrs, ThemeAttrs.NO_DATA_VIEW_ATTRS)
        try {
            val title = tArr.getText(0)
            binding.titleTv.text = title
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Placed after the try, so the typed array is recycled even when reading the title threw
        // an Exception.
        tArr.recycle()
    }
}
