/*
 * Holds one empty-folder row with its adapter and j_2 binding, and on creation it widens the touch
 * area of binding.c by 20.
 */
package emptydir

import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import analytics.NavigationHelper

import com.bumptech.glide.j_2

class EmptyDirItemHolder(
    val adapter: EmptyDirAdapter,
    val binding: j_2
) : RecyclerView.ViewHolder(binding.b as LinearLayout) {
    init {
        NavigationHelper.expandTouchArea(binding.c as ImageView, 20f)
    }
}
