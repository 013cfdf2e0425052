/*
 * A FrameLayout row for a video that is being compressed. On construction it inflates
 * layout_vdo_compressing_item, adds the result as its child and binds the inner views into the
 * ItemPanelBinding imported here under another name. setStatus then switches the status text
 * between three string resources by a numeric code.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.vdocompress

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.lihang.ShadowLayout
import com.jallavan.junkfiles.mireria.junk.dradavo.R

import app.compat.ItemPanelBinding as VdoCompressingItemBinding

import views.ViewFinder

class VdoCompressingItem(context: Context, attributeSet: AttributeSet?) :
    FrameLayout(context, attributeSet, 0) {

    var binding: VdoCompressingItemBinding

    /**
     * Inflating with this as parent but attachToRoot false lets the layout params come from this
     * FrameLayout; addView then attaches the view once.
     */
    init {

        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_vdo_compressing_item, this, false)
        addView(view)
        binding = bindVdoView(view)
    }

    /**
     * Each lookup nests inside the previous one's null check, and missingId is updated just before
     * each lookup. A missing tv_name therefore throws with tv_name's resource name.
     */
    private fun bindVdoView(view: View): VdoCompressingItemBinding {
        // 记录当前查找的 ID，缺失时用于异常信息
        var missingId = R.id.preview_iv
        val previewImage = ViewFinder.find(R.id.preview_iv, view) as ImageView?
        if (previewImage != null) {
            missingId = R.id.progress_bar
            val videoProgress = ViewFinder.find(R.id.progress_bar, view) as ProgressBar?
            if (videoProgress != null) {
                missingId = R.id.rl_vdo_preview
                // The ShadowLayout is only checked for presence and is not kept in the binding.
                val shadowLayout =
                    ViewFinder.find(R.id.rl_vdo_preview, view) as ShadowLayout?
                if (shadowLayout != null) {
                    missingId = R.id.time_tv
                    val durationText = ViewFinder.find(R.id.time_tv, view) as TextView?
                    if (durationText != null) {
                        missingId = R.id.tv_name
                        val videoName = ViewFinder.find(R.id.tv_name, view) as TextView?
                        if (videoName != null) {
                            missingId = R.id.tv_progress
                            val videoProgressText = ViewFinder.find(R.id.tv_progress, view) as TextView?
                            if (videoProgressText != null) {
                                missingId = R.id.tv_status
                                val statusText = ViewFinder.find(R.id.tv_status, view) as TextView?
                                if (statusText != null) {
                                    // The inflated root must be a ConstraintLayout, or this cast
                                    // throws.
                                    return VdoCompressingItemBinding(
                                        view as ConstraintLayout,
                                        previewImage,
                                        videoProgress,
                                        durationText,
                                        videoName,
                                        videoProgressText,
                                        statusText
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
            missingId
        )
        )
    }

    /**
     * Codes 1, 2 and 3 select the wait, compressing and tips_notification_cleaner strings; any
     * other value leaves the current text unchanged.
     */
    fun setStatus(status: Int) {
        when (status) {
            1 -> {
                this.binding.statusText.text = this.context.getString(R.string.wait_tag)
            }

            2 -> {
                this.binding.statusText.text =
                    this.context.getString(R.string.compressing)
            }

            3 -> {
                this.binding.statusText.text =
                    this.context.getString(R.string.tips_notification_cleaner)
            }
        }
    }
}
