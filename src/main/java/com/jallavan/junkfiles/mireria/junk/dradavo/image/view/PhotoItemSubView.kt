/*
 * Square cell for one photo: a thumbnail, a check icon, the size text and a saved-size text, all
 * inside a ShadowLayout. The constructor inflates the layout into the view itself, builds
 * PhotoItemSubBinding from the required children, throwing if one is missing, and rounds the check
 * icon. onMeasure forces the height to equal the width. PhotoItemView fills these cells through
 * binding.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.image.view

import analytics.NavigationHelper
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import views.ViewFinder as ViewLookup
import app.view.binding.PhotoItemSubBinding
import com.google.android.material.imageview.ShapeableImageView
import com.lihang.ShadowLayout
import com.jallavan.junkfiles.mireria.junk.dradavo.R

class PhotoItemSubView : RelativeLayout {

    /**
     * Always set by the end of the constructor; otherwise the constructor throws before it
     * returns.
     */
    val binding : PhotoItemSubBinding

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet, 0) {
        // Inflating with this as the parent attaches the layout's children to this view, which is
        // why the lookups below search this.
        LayoutInflater.from(context).inflate(R.layout.layout_photo_item_sub_view, this)
        binding = run {
            // id of the first view that is missing, reported in the exception below
            var missingId = R.id.checked_iv
            // Each step assigns missingId before its lookup, so the exception reports the first
            // missing child.
            val checkedIv = ViewLookup.findChild(R.id.checked_iv, this) as ImageView?
            if (checkedIv != null) {
                missingId = R.id.icon_iv
                val iconIv = ViewLookup.findChild(R.id.icon_iv, this) as ShapeableImageView?
                if (iconIv != null) {
                    missingId = R.id.root
                    val shadowRoot = ViewLookup.findChild(R.id.root, this) as ShadowLayout?
                    if (shadowRoot != null) {
                        missingId = R.id.saved_size_tv
                        val savedSizeTv = ViewLookup.findChild(R.id.saved_size_tv, this) as TextView?
                        if (savedSizeTv != null) {
                            missingId = R.id.size_rl
                            // size_rl is checked for presence only and is not stored in the
                            // binding.
                            if ((ViewLookup.findChild(R.id.size_rl, this) as LinearLayout?) != null) {
                                missingId = R.id.size_tv
                                val sizeTv = ViewLookup.findChild(R.id.size_tv, this) as TextView?
                                if (sizeTv != null) {
                                    // This view itself is passed as the binding's root.
                                    return@run PhotoItemSubBinding(this, checkedIv, iconIv, shadowRoot, savedSizeTv, sizeTv)
                                }
                            }
                        }
                    }
                }
            }
            // Reached when any of the six lookups returns null.
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
        }
        // Runs after the binding exists, because it reads checkedIv from it.
        NavigationHelper.setCornerRadius(binding.checkedIv, 30f)
    }

    // square: the height always follows the width
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // For example, a width spec of 300 px with AT_MOST keeps its mode for the width, while the
        // height becomes EXACTLY 300 px whatever the parent offered.
        val width = MeasureSpec.getSize(widthMeasureSpec)
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY))
    }
}
