/*
 * Holds the views of one app row for a RecyclerView, taken from an AppCleanScanBinding and cast to
 * their concrete types. The slots map differently than in ChildHolder: secondText is the name,
 * firstText the last-used text, thirdView the size and fourthView the check mark.
 */
package app.monitor

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.compat.AppCleanScanBinding
import com.google.android.material.imageview.ShapeableImageView

/**
 * 缓存View
 */
class AppViewHolder(
    val adapter: AppMonitorAppAdapter,
    binding: AppCleanScanBinding,
    val showCheck: Boolean
) : RecyclerView.ViewHolder(binding.root as RelativeLayout) {

    val createdTime = System.currentTimeMillis()

    val root = binding.root as RelativeLayout
    val icon = binding.icon as ShapeableImageView
    val name = binding.secondText as TextView
    val lastUsed = binding.firstText as TextView
    val size = binding.thirdView as TextView
    val checkStatus = binding.fourthView as ImageView
}
typealias AppMonitorViewHolder = AppViewHolder
