/*
 * Square cell inside PhotoPairItemVew that shows a check icon and a size text over an image. The
 * constructor inflates the layout into the view itself and builds ViewImageTextBinding from the
 * required children, throwing if one is missing. onMeasure makes the height equal to the width.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.image.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import views.ViewFinder as ViewLookup
import app.view.binding.ViewImageTextBinding
import com.google.android.material.imageview.ShapeableImageView
import com.jallavan.junkfiles.mireria.junk.dradavo.R

class PhotoPairSubItemView : RelativeLayout {

    /**
     * Set in the constructor, or the constructor throws.
     */
    var binding: ViewImageTextBinding

    // measured once as given, then again as a square whose height follows the width
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The second super.onMeasure call sets the final size; for example, a width of 200 px
        // yields 200 by 200.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY))
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet, 0) {
        // Attaches the layout's children directly to this view, so the lookups search this.
        LayoutInflater.from(context).inflate(R.layout.layout_photo_pair_sub_item, this)
        binding = run {
            // id of the first view that is missing, reported in the exception below
            var missingId = R.id.checked_iv
            val checkedIv = ViewLookup.findChild(R.id.checked_iv, this) as ImageView?
            if (checkedIv != null) {
                missingId = R.id.icon_iv
                // icon_iv is checked for presence only; the binding keeps checkedIv and sizeTv
                // with this as its root.
                if ((ViewLookup.findChild(R.id.icon_iv, this) as ShapeableImageView?) != null) {
                    missingId = R.id.size_tv
                    val sizeTv = ViewLookup.findChild(R.id.size_tv, this) as TextView?
                    if (sizeTv != null) {
                        return@run ViewImageTextBinding(this, checkedIv, sizeTv)
                    }
                }
            }
            // Reached when any of the three lookups returns null.
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
        }
    }
}
