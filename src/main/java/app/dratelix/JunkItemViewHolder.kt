/*
 * Holds one row's view and its binding, plus the adapter that click listeners call back into. On
 * creation it enlarges the check icon's touch area by 40.
 */
package app.dratelix

import androidx.recyclerview.widget.RecyclerView

import analytics.NavigationHelper
import app.view.binding.LayoutVdoCompressItemBinding as ItemVdoBinding

class JunkItemViewHolder(
    val adapter: JunkAdapter,
    cloneItemView: VdoCompressItemView
) : RecyclerView.ViewHolder(cloneItemView) {

    val binding: ItemVdoBinding = cloneItemView.binding

    init {
        NavigationHelper.expandTouchArea(binding.checkIv, 40.0f)
    }
}
