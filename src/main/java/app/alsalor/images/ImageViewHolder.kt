/*
 * Holds one grid tile and its owning adapter; the check icon is sized to 20 once when the holder
 * is created, not on each bind.
 */
package app.alsalor.images

import analytics.NavigationHelper
import androidx.recyclerview.widget.RecyclerView

class ImageViewHolder(
    val adapter: ImageAdapter,
    view: MediaItemView
) : RecyclerView.ViewHolder(view) {

    val binding = view.binding

    init {
        NavigationHelper.applySize(binding.checkIv, 20f)
    }
}
