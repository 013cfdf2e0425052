package bindings

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.card.MaterialCardView
import com.jallavan.junkfiles.mireria.junk.dradavo.AppToolbarRight

/**
 * View binding of the video list page (fragment_vdo_compress_scanned, kind 1): the content and
 * loading panels, the sort filter card with its two rows and check marks, the next button with
 * its animation, the count and saving texts, the grid and the toolbar.
 */
class AdManager(
    @JvmField val rootView: RelativeLayout,
    @JvmField val clContent: ConstraintLayout,
    @JvmField val clLoading: ConstraintLayout,
    @JvmField val sizeChecked: ImageView,
    @JvmField val timeChecked: ImageView,
    @JvmField val filterCard: MaterialCardView,
    @JvmField val lottieView: LottieAnimationView,
    @JvmField val numTv: TextView,
    @JvmField val optBtn: TextView,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val sizeLayout: RelativeLayout,
    @JvmField val timeLayout: RelativeLayout,
    @JvmField val toolBar: AppToolbarRight,
    @JvmField val savedTv: TextView,
    @JvmField val kind: Int
) : ViewBinding {
    override fun getRoot(): View = rootView

    /** The list content (cl_content), hidden while the videos load. */
    val contentLayout: View
        get() = clContent

    /** The loading panel (cl_loading). */
    val loadingLayout: View
        get() = clLoading

    /** The sort listener's name for [toolBar]. */
    val toolbar: View
        get() = toolBar
}
