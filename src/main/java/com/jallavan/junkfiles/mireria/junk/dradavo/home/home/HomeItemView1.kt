/*
 * Provides a home-screen card view that inflates its own layout into itself, binds the icon, title
 * and tips views, and fills them from XML attributes. The binding is built once in init and backs
 * every getter, so the getters work right after construction. Callers then attach a click handler
 * and switch the tips line with showTips or its alias setTips.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.home.home

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.zenbebex.ThemeAttrs
import app.view.binding.HomeItemView1Binding
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import typedarrays.TypedArrayUtils
import views.ViewFinder

class HomeItemView1(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {
    companion object {
        val defaultStyle = 0
    }

    var binding: HomeItemView1Binding

    val iconIv: ImageView
        get() = binding.iconIv
    val tipsTv: TextView
        get() = binding.tipsTv

    val titleTv: TextView
        get() = binding.titleTv

    init {
        // Inflated without attaching and then added explicitly, so the inflated root becomes this
        // FrameLayout's only child.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_home_item_view_1, this, false)
        addView(view)

        binding = run bind@{
            // missingId tracks the lookup in progress, so the thrown message names the first view
            // not found, for example tips_tv when only the icon exists.
            var missingId = R.id.icon_iv
            val iconView = ViewFinder.findChildViewById(R.id.icon_iv, view) as ImageView?
            if (iconView != null) {
                val layout = view as ConstraintLayout
                missingId = R.id.tips_tv
                val tipsView = ViewFinder.findChildViewById(R.id.tips_tv, view) as TextView?
                if (tipsView != null) {
                    missingId = R.id.title_tv
                    val titleView = ViewFinder.findChildViewById(R.id.title_tv, view) as TextView?
                    if (titleView != null) {
                        // The ConstraintLayout root is passed twice, so itemLayout is the root
                        // itself, and a click listener set later covers the whole card.
                        return@bind HomeItemView1Binding(
                            layout,
                            iconView,
                            layout,
                            tipsView,
                            titleView
                        )
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        val typedArray = context.obtainStyledAttributes(attrs, ThemeAttrs.HOME_ITEM_VIEW1_ATTRS)

        // Each attribute read has its own try, so a missing title only logs and the icon and tips
        // are still applied. Indexes 3, 0 and 1 pick the title, icon and tips from
        // HOME_ITEM_VIEW1_ATTRS.
        try {
            val titleText = TypedArrayUtils.getStringOrThrow(typedArray, 3)
            binding.titleTv.text = titleText
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val icon = TypedArrayUtils.getResourceIdOrThrow(typedArray, 0)
            binding.iconIv.setImageResource(icon)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val tipsText = TypedArrayUtils.getStringOrThrow(typedArray, 1)
            binding.tipsTv.text = tipsText
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Recycled only after all three reads, because a recycled TypedArray can no longer be
        // read.
        typedArray.recycle()

        Color.parseColor("#FF029E50")
        Color.parseColor("#FFCD0707")
    }

    fun setOnItemClickListener(listener: View.OnClickListener) {
        binding.itemLayout.setOnClickListener(listener)
    }

    // 1 隐藏提示，2 和 3 显示提示文本
    fun showTips(authority: Int, tipsText: String) {
        // INVISIBLE keeps the tips line's space, so the card does not shift. Any value other than
        // 1, 2 or 3 leaves the tips view unchanged.
        when (authority) {
            1 -> tipsTv.apply {
                visibility = View.INVISIBLE
                text = ""
            }

            2 -> tipsTv.apply {
                visibility = View.VISIBLE
                text = tipsText
            }

            3 -> tipsTv.apply {
                visibility = View.VISIBLE
                text = tipsText
            }
        }
    }

    // HomeScanCallback shows the junk size on the junk card through this name.
    fun setTips(authority: Int, tipsText: String) = showTips(authority, tipsText)
}
