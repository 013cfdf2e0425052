/*
 * Builds the holder for one file row. inflate looks up each required child by id in a fixed order
 * and wraps them with the root only when all five are found. The nested checks mean no later id is
 * looked up after the first miss.
 */
package com.bumptech.glide

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import views.ViewFinder

/**
 * One row of the audio/APK files list (item_audio): the file icon, name, date or APK version
 * line, size and check mark. The whole row (rowLayout) toggles the check.
 */
class ItemAudioBinding(
    @JvmField val rowLayout: LinearLayout,
    @JvmField val iconView: ImageView,
    @JvmField val nameText: TextView,
    @JvmField val infoText: TextView,
    @JvmField val sizeText: TextView,
    @JvmField val checkIv: ImageView,
) : ViewBinding {

    /**
     * The inflated view itself is the root, so callers add or measure rowLayout.
     */
    override fun getRoot(): View = rowLayout

    companion object {
        /** Inflates a row for [parent] without attaching it (the list adds it). */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): ItemAudioBinding {
            // Passing false means the parent only supplies layout params; the list attaches the
            // row later.
            val view = inflater.inflate(R.layout.item_audio, parent, false)
            // This is set before each lookup, so a failed lookup leaves it naming that view. For
            // example, when the icon, name and date are found but tv_size is not, the message
            // names tv_size.
            var missingId = R.id.iv_icon
            val iconView = ViewFinder.findChildViewById(missingId, view) as ImageView?
            if (iconView != null) {
                missingId = R.id.tv_name
                val nameText = ViewFinder.findChildViewById(missingId, view) as TextView?
                if (nameText != null) {
                    missingId = R.id.tv_date
                    val infoText = ViewFinder.findChildViewById(missingId, view) as TextView?
                    if (infoText != null) {
                        missingId = R.id.tv_size
                        val sizeText = ViewFinder.findChildViewById(missingId, view) as TextView?
                        if (sizeText != null) {
                            missingId = R.id.iv_check
                            val checkIv = ViewFinder.findChildViewById(missingId, view) as ImageView?
                            if (checkIv != null) {
                                // The layout's root must be a LinearLayout. Any other root fails
                                // here with a ClassCastException, not the missing-view exception.
                                return ItemAudioBinding(view as LinearLayout, iconView, nameText, infoText, sizeText, checkIv)
                            }
                        }
                    }
                }
            }
            // This is reached only when some lookup returned null.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
    }
}
