/*
 * Holds one junk-list row, keeps a reference to its adapter, and rounds the row's image to a 20f
 * corner radius when the holder is created.
 */
package app.alsalor

import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.j_2
import analytics.NavigationHelper

class CheckableItemHolder(
    val ownerAdapter: JunkItemAdapter,
    val binding: j_2,
) : RecyclerView.ViewHolder(binding.b as LinearLayout) {
    init {
        NavigationHelper.setCornerRadius(binding.c as ImageView, 20f)
    }
}
