/*
 * Pair of cells for one photo, the original and its compressed copy, where exactly one cell shows
 * the check icon. The constructor inflates and adds the layout, builds PhotoPairItemBinding from
 * the required views, and throws naming the first missing one. Tapping either cell flips
 * checkedValue through setChecked and then reports the new value to checkChangeListener. The
 * mirror button only calls mirrorPreviewClickListener. checkedValue true means the original cell
 * holds the check icon.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.image.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import views.ViewFinder as ViewLookup
import app.view.binding.PhotoPairItemBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.jallavan.junkfiles.mireria.junk.dradavo.R

class PhotoPairItemVew : RelativeLayout {
    var binding: PhotoPairItemBinding
    val glide: RequestManager by lazy {
        Glide.with(context)
    }
    /**
     * Called after a tap, with the value that the tap produced.
     */
    var checkChangeListener: ((Boolean) -> Unit)? = null
    var mirrorPreviewClickListener: (() -> Unit)? = null

    /**
     * The constructor sets this to true without updating the icons; the icons change only through
     * setChecked.
     */
    var checkedValue = false

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet, 0) {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_photo_pair_item, this, false)
        addView(view)
        binding = run {
            // id of the first view that is missing, reported in the exception below
            var missingId = R.id.after_view
            // Each step assigns missingId before its lookup; content_ll is only checked for
            // presence.
            val afterView = ViewLookup.findChild(R.id.after_view, view) as PhotoPairSubItemView?
            if (afterView != null) {
                missingId = R.id.content_ll
                if ((ViewLookup.findChild(R.id.content_ll, view) as LinearLayout?) != null) {
                    missingId = R.id.ll_bottom
                    // ll_bottom and ll_top are kept as plain Views, so any view type is accepted
                    // there.
                    val llBottom = ViewLookup.findChild(R.id.ll_bottom, view)
                    if (llBottom != null) {
                        missingId = R.id.ll_top
                        val llTop = ViewLookup.findChild(R.id.ll_top, view)
                        if (llTop != null) {
                            missingId = R.id.mirror_preview_btn
                            val mirrorPreviewBtn = ViewLookup.findChild(R.id.mirror_preview_btn, view) as ImageView?
                            if (mirrorPreviewBtn != null) {
                                missingId = R.id.original_view
                                val originalView = ViewLookup.findChild(R.id.original_view, view) as PhotoPairSubItemView?
                                if (originalView != null) {
                                    // The layout root must be a LinearLayout, or this cast throws.
                                    return@run PhotoPairItemBinding(
                                        view as LinearLayout,
                                        afterView,
                                        llBottom,
                                        llTop,
                                        mirrorPreviewBtn,
                                        originalView
                                    )
                                }
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }

        // Both cells toggle the same flag, so a tap on either one flips the selection. For
        // example, from true a tap gives false: the compressed cell gets the check icon and the
        // listener receives false.
        binding.originalView.setOnClickListener { // original view onclick
            setChecked(!checkedValue)
            checkChangeListener?.invoke(checkedValue)
        }

        binding.afterView.setOnClickListener {
            setChecked(!checkedValue) // after view onclick
            checkChangeListener?.invoke(checkedValue)
        }

        binding.mirrorPreviewBtn.setOnClickListener {
            mirrorPreviewClickListener?.invoke()
        }

        // Label backgrounds are fixed here, grey for the original and blue for the compressed
        // copy, and are not changed by the checked state.
        binding.originalView.binding.label.setBackgroundResource(R.drawable.ic_photo_compression_size_mask_grey)
        binding.afterView.binding.label.setBackgroundResource(R.drawable.ic_photo_compression_size_mask_blue)
        checkedValue = true
    }

    /**
     * Updates the icons and the flag but does not call checkChangeListener, so setting the state
     * from code does not trigger the listener.
     */
    fun setChecked(checked: Boolean) {
        if (checked) {
            binding.originalView.binding.icon.setImageResource(R.drawable.ic_item_check)
            binding.afterView.binding.icon.setImageResource(R.drawable.ic_item_uncheck)
        } else {
            binding.originalView.binding.icon.setImageResource(R.drawable.ic_item_uncheck)
            binding.afterView.binding.icon.setImageResource(R.drawable.ic_item_check)
        }
        checkedValue = checked
    }

    /**
     * Exposes the ll_top view taken from the binding.
     */
    fun getLlTop(): View = binding.llTop

    fun getLlBottom(): View = binding.llBottom

    companion object {
        @JvmField
        val initialIndex = 0
    }


    /** Whether the original (rather than the compressed copy) is the checked cell. */
    val isChecked: Boolean
        get() = checkedValue
}
