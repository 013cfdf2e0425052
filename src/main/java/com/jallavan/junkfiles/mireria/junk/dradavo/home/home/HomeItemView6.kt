/*
 * Provides the simplest card variant: an icon and a title on a RelativeLayout root, with no tips
 * line. Its init binds those two views once, throwing with the first missing view's name. It then
 * reads the same HOME_ITEM_VIEW2_ATTRS array and indexes as HomeItemView2, so both views accept
 * the same XML attributes for title and icon.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.home.home

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.zenbebex.ThemeAttrs
import app.view.binding.RelativeImageBinding
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import typedarrays.TypedArrayUtils
import views.ViewFinder

class HomeItemView6(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0) {
    val binding: RelativeImageBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_home_item_view_6, this, false)
        addView(view)

        binding = run bind@{
            // Only icon_iv and title_tv are required here; missingId names whichever lookup
            // failed.
            var missingId = R.id.icon_iv
            val iconView = ViewFinder.findChildViewById(R.id.icon_iv, view) as ImageView?
            if (iconView != null) {
                missingId = R.id.title_tv
                val titleView = ViewFinder.findChildViewById(R.id.title_tv, view) as TextView?
                if (titleView != null) {
                    return@bind RelativeImageBinding(
                        (view as RelativeLayout),
                        iconView,
                        titleView
                    )
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        // Indexes 4 (title) and 1 (icon) match HomeItemView2's reads of this array.
        val typedArray = context.obtainStyledAttributes(attrs, ThemeAttrs.HOME_ITEM_VIEW2_ATTRS)
        // A failed title read only logs, and the TextView keeps whatever text the layout gave it.
        try {
            val titleText = TypedArrayUtils.getStringOrThrow(typedArray, 4)
            binding.titleTv.setText(titleText)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val icon = TypedArrayUtils.getResourceIdOrThrow(typedArray, 1)
            binding.iconIv.setImageResource(icon)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // 回收 TypedArray
        typedArray.recycle()
    }

    fun setOnItemClickListener(listener: View.OnClickListener) {
        // The root spans the whole card, so clicks anywhere on it reach the listener.
        binding.root.setOnClickListener(listener)
    }
}
