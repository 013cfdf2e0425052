package app.view.binding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.core.EmptyStateBinding
import com.airbnb.lottie.LottieAnimationView
import com.jallavan.junkfiles.mireria.junk.dradavo.AppToolbar

/**
 * The downloads screen (fragment_fc_download, kind 1): the file list, the clean button frame with
 * its background, animation and label, the included empty layout, the list area and the toolbar.
 * Built by the screen's onCreateView.
 */
class FcDownloadBinding(
    @JvmField val rootView: RelativeLayout,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val cleanButton: FrameLayout,
    @JvmField val emptyView: EmptyStateBinding,
    @JvmField val checkIcon: ImageView,
    @JvmField val cleanAnim: LottieAnimationView,
    @JvmField val contentLayout: RelativeLayout,
    @JvmField val toolbar: AppToolbar,
    @JvmField val cleanText: TextView,
    @JvmField val kind: Int,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
