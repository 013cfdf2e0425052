/*
 * Builds a settings row by inflating a layout into this frame, checking that four named child
 * views exist, and wrapping them in a binding object whose slots the property getters cast back to
 * widget types. The title and content text come from the XML tag's styled attributes, read once in
 * the init block. Callers attach a checked-change listener through the dedicated method, which
 * reaches the Switch through the binding.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.clock

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import androidx.navigation.y_2
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import app.zenbebex.ThemeAttrs
import styles.StyleReader
import views.ViewFinder

class ClockSettingItem(context: Context, attributeSet: AttributeSet?) : FrameLayout(context, attributeSet, 0) {


    val binding: y_2


    val titleTv: TextView
        get() = binding.f as TextView
    val contentTv: TextView
        get() = binding.c as TextView
    val llSwitchMaterial: RelativeLayout
        get() = binding.d as RelativeLayout
    val switchMaterial: Switch
        get() = binding.e as Switch

    init {
        // attachToRoot is false, so the inflated root is returned instead of this frame, and
        // addView then makes it this frame's child.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_clock_setting_item, this, false)
        addView(view)
        // every child view is required; report the first one that is missing
        val contentView = ViewFinder.findChildViewById(R.id.content_tv, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.content_tv))
        val switchLayout = ViewFinder.findChildViewById(R.id.ll_switch_btn, view) as RelativeLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ll_switch_btn))
        val switchView = ViewFinder.findChildViewById(R.id.switch_btn, view) as Switch?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.switch_btn))
        val titleView = ViewFinder.findChildViewById(R.id.title_tv, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.title_tv))
        // The root is cast to LinearLayout, so the layout's top element must be one, or a
        // ClassCastException is thrown here.
        binding = y_2(view as LinearLayout, contentView, switchLayout, switchView, titleView, 12)
        // Attributes on the XML tag are read against the CLOCK_SETTING_ITEM set, and recycle runs
        // after both try blocks so the array is released even when a read fails.
        val obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, ThemeAttrs.CLOCK_SETTING_ITEM)
        try {
            // Index 1 of the set supplies the title and index 0 the content; a failing read is
            // printed and leaves that text unset without stopping the other read.
            titleView.text = StyleReader.readString(obtainStyledAttributes, 1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            contentTv.text = StyleReader.readString(obtainStyledAttributes, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        obtainStyledAttributes.recycle()
    }

    /**
     * The listener fires on toggles of the Switch in binding.e, the same view that switchMaterial
     * returns.
     */
    fun setOnCheckedChangeListener(onCheckedChangeListener: CompoundButton.OnCheckedChangeListener) {
        (binding.e as Switch).setOnCheckedChangeListener(onCheckedChangeListener)
    }
}
