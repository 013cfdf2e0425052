/*
 * Caches one group header's views from its binding and, on creation, passes the check button with
 * 15f to NavigationHelper.expandTouchArea.
 */
package app.monitor

import analytics.NavigationHelper
import app.view.binding.JunkItemBinding

class GroupHolder(binding: JunkItemBinding) {

    val root = binding.root

    val name = binding.nameTv
    val indicator = binding.indicateIv
    val checkBtn = binding.checkBtn
    val rl = binding.rl
    val size = binding.sizeTv

    init {
        NavigationHelper.expandTouchArea(checkBtn, 15f)
    }
}
