package widgets

import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.jallavan.junkfiles.mireria.junk.dradavo.AppToolbar

/**
 * R8-merged binding; kind names the layout. Kind 9: the safety ignore list page
 * (fragment_safety_white: fl_empty, rv_ignore_list, toolbar).
 */
class IgnoreViewBinding(
    @JvmField val rootView: RelativeLayout,
    @JvmField val flEmpty: FrameLayout,
    @JvmField val rvIgnoreList: RecyclerView,
    @JvmField val toolbar: AppToolbar,
    @JvmField val kind: Int
) : ViewBinding {
    override fun getRoot(): View = rootView

    // The ignore list updaters' names for kind 9.
    val emptyView: FrameLayout
        get() = flEmpty
    val recyclerView: RecyclerView
        get() = rvIgnoreList
}
