package binding

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/**
 * The clock toolbar (layout_clock_toolbar): back icon, date line and the settings icon.
 */
class ToolbarBinding(
    private val rootView: RelativeLayout,
    val backIcon: ImageView,
    val clockDate: TextView,
    val moreIcon: ImageView
) : ViewBinding {
    override fun getRoot(): View = rootView

    /** The toolbar view getter's names for the back and settings icons. */
    val clockBack: ImageView get() = backIcon
    val clockMore: ImageView get() = moreIcon
}
