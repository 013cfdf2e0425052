/*
 * Holds one compressed-video row's binding plus its adapter, through which onBindViewHolder reads
 * the item and the context. Construction sizes the check icon with NavigationHelper.adjustSize at
 * 40.
 */
package app.dratelix

import analytics.NavigationHelper
import androidx.recyclerview.widget.RecyclerView
import app.view.binding.SafetyListItemBinding

class VdoCompressedViewHolder(val adapter: VdoCompressedAdapter, val binding: SafetyListItemBinding) : RecyclerView.ViewHolder(
    binding.root,
) {
    init {
        val checkIv = binding.appIcon
        NavigationHelper.adjustSize(checkIv, 40f)
    }
}
