/*
 * One row of up to three photo cells held in PhotoItemView. setItems passes the first three list
 * entries to bindItem, which fills one PhotoItemSubView each: a Glide thumbnail, size text, a
 * strike-through and saved-size text when checked, and click handlers. The handlers report the
 * cell's slot index through checkListener and clickListener, which the code outside sets. The
 * constructor inflates the layout, adds it as the only child, and builds PhotoItemBinding from the
 * three required cells.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.image.view

import analytics.FileSizeFormatter
import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.ui.photo.JunkItem
import views.ViewFinder as ViewLookup
import app.view.binding.PhotoItemBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.jallavan.junkfiles.mireria.junk.dradavo.R

class PhotoItemView : FrameLayout {

    /**
     * Assigned in the constructor; it throws if a cell is missing.
     */
    var binding: PhotoItemBinding
    /**
     * Created lazily from the view's context on first bindItem.
     */
    val glide: RequestManager by lazy { Glide.with(context) }
    /**
     * Receives the slot index, 0 to 2, of the cell whose check icon was tapped.
     */
    var checkListener: ((Int) -> Unit)? = null
    /**
     * Receives the slot index of the cell whose shadow root was tapped.
     */
    var clickListener: ((Int) -> Unit)? = null

    /**
     * A null item makes the cell INVISIBLE rather than GONE, so it keeps its space and the row
     * keeps three columns.
     */
    fun bindItem(junkItem: JunkItem?, subView: PhotoItemSubView, index: Int) {
        if (junkItem != null) {
            subView.visibility = VISIBLE
            glide.load(junkItem.path).centerCrop().into(subView.binding.iconIv)
            val checked: Boolean = junkItem.checked
            val size = junkItem.size
            if (checked) {
                subView.binding.savedSizeTv.visibility = VISIBLE
                // show saved size
                subView.binding.savedSizeTv.text = FileSizeFormatter.formatFileSize((size * 0.25).toLong()).text()
                // OR adds only the strike-through flag; the else branch clears it with AND NOT,
                // leaving the other paint flags as they were. Both branches set every state so a
                // cell bound again shows no leftovers.
                subView.binding.sizeTv.paintFlags =
                    subView.binding.sizeTv.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                subView.binding.checkedIv.setImageResource(R.drawable.ic_junk_checked)
            } else {
                subView.binding.savedSizeTv.visibility = GONE
                subView.binding.sizeTv.paintFlags =
                    subView.binding.sizeTv.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                subView.binding.checkedIv.setImageResource(R.drawable.ic_uncheck)
            }
            // The listener property is read at click time, so it may be set after binding; index
            // is the value captured for this cell.
            subView.binding.checkedIv.setOnClickListener {
                checkListener?.invoke(index)
            }

            subView.binding.shadowRoot.setOnClickListener {
                clickListener?.invoke(index)
            }
            // The full size is shown in both checked and unchecked states.
            subView.binding.sizeTv.text = FileSizeFormatter.formatFileSize(size).text()
        } else {
            subView.visibility = INVISIBLE
        }
    }

    /**
     * For example, a two-item list fills rl0 and rl1 and hides rl2; entries past the third are
     * ignored.
     */
    fun setItems(list: List<JunkItem>) {
        bindItem(list.getOrNull(0), binding.rl0, 0)
        bindItem(list.getOrNull(1), binding.rl1, 1)
        bindItem(list.getOrNull(2), binding.rl2, 2)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet, 0) {
        // Inflated without attaching and then added, so view is the layout's own root; the lookups
        // search view, not this.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_photo_item_view, this, false)
        addView(view)
        binding = run {
            // id of the first view that is missing, reported in the exception below
            var missingId = R.id.rl_0
            val rl0 = ViewLookup.findChild(R.id.rl_0, view) as PhotoItemSubView?
            if (rl0 != null) {
                missingId = R.id.rl_1
                val rl1 = ViewLookup.findChild(R.id.rl_1, view) as PhotoItemSubView?
                if (rl1 != null) {
                    missingId = R.id.rl_2
                    val rl2 = ViewLookup.findChild(R.id.rl_2, view) as PhotoItemSubView?
                    if (rl2 != null) {
                        // The layout root must be a LinearLayout, or this cast throws.
                        val root = view as LinearLayout
                        // root is passed for two of the binding's parameters.
                        return@run PhotoItemBinding(root, rl0, rl1, rl2, root)
                    }
                }
            }
            // Reached when any of the three cells is missing.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
    }

    /**
     * Returns the inflated LinearLayout, not this FrameLayout.
     */
    val root: View get() = binding.root

    companion object {
        @JvmField
        val initialIndex = 0
    }
}
