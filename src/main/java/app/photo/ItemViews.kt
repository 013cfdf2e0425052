/*
 * Holds a row's views from a MainFragmentBinding, each cast to its concrete widget type, so a
 * layout whose views have other types throws ClassCastException when this holder is built. The
 * getters below return these same views under the adapter's names.
 */
package app.photo

import analytics.NavigationHelper
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import databinding.MainFragmentBinding

internal class ItemViews(binding: MainFragmentBinding) {
    @JvmField val root: LinearLayout = binding.root as LinearLayout
    @JvmField val nameView: TextView = binding.nameTv as TextView
    @JvmField val indicatorView: ImageView = binding.indicateIv as ImageView
    @JvmField val sizeView: TextView = binding.sizeTv as TextView
    @JvmField val checkView: ImageView = binding.checkIv as ImageView
    @JvmField val hasLayout: LinearLayout = binding.llHas as LinearLayout
    @JvmField val noLayout: RelativeLayout = binding.llNo as RelativeLayout

    /**
     * Initializers and init blocks run in declaration order, so checkView is already set here
     * while llTop, declared below, is not yet.
     */
    init {
        NavigationHelper.expandTouchArea(checkView, 50f)
    }

    /** The header bar (ll_top), shown when the group has rows. */
    @JvmField val llTop: android.view.View = binding.llTop

    // The adapter's names for the views above.
    val ll_no_item: RelativeLayout get() = noLayout
    val ivIndicate: ImageView get() = indicatorView
    val tvName: TextView get() = nameView
    val ivCheck: ImageView get() = checkView
    val tvSize: TextView get() = sizeView
}
