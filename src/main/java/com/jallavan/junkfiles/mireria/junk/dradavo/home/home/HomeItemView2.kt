/*
 * Provides a card variant with an icon, a title and a tips line on a RelativeLayout root. Its init
 * inflates the layout into this FrameLayout, binds the three views or throws naming the first
 * absent one, then sets the title and icon from HOME_ITEM_VIEW2_ATTRS. The tips text is not read
 * from attributes; callers set it through getTipsTv.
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
import app.view.binding.RelativeImageTextBinding
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import typedarrays.TypedArrayUtils
import views.ViewFinder

class HomeItemView2(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0) {
    val binding: RelativeImageTextBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_home_item_view_2, this, false)
        addView(view)

        binding = run bind@{
            // missingId moves ahead before each lookup, so if title_tv is absent the exception
            // carries its resource name.
            var missingId = R.id.icon_iv
            val iconView = ViewFinder.findChildViewById(R.id.icon_iv, view) as ImageView?
            if (iconView != null) {
                missingId = R.id.tips_tv
                val tipsView = ViewFinder.findChildViewById(R.id.tips_tv, view) as TextView?
                if (tipsView != null) {
                    missingId = R.id.title_tv
                    val titleView = ViewFinder.findChildViewById(R.id.title_tv, view) as TextView?
                    if (titleView != null) {
                        return@bind RelativeImageTextBinding(
                            (view as RelativeLayout),
                            iconView,
                            tipsView,
                            titleView
                        )
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        val typedArray = context.obtainStyledAttributes(attrs, ThemeAttrs.HOME_ITEM_VIEW2_ATTRS)

        // Index 4 gives the title and index 1 the icon. Each read is guarded on its own, so one
        // missing attribute does not block the other.
        try {
            val titleText = TypedArrayUtils.getStringOrThrow(typedArray, 4)
            binding.titleTv.text = titleText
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
        // The root spans the whole card, so a tap anywhere on it reaches the listener.
        binding.root.setOnClickListener(listener)
    }

    /**
     * Exposes the tips view directly, since nothing in this class sets its text.
     */
    fun getTipsTv(): TextView {
        return binding.tipsTv
    }
}
