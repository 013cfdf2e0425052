package app.view.binding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.VideoView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.jallavan.junkfiles.mireria.junk.dradavo.AppToolbar

/**
 * The compressed-videos page (fragment_vdo_compressed), under the names its code uses: the failure
 * panel (cl_failed), the preview frames, the original/compressed switch (fl_switch), the full-screen
 * button (iv_fullscreen), the compressed tag (iv_vdo_tag), the button animation, the confirm button
 * (opt_btn), the player (preview_iv), the tap area over it (rl_preview), the play controls overlay
 * (rl_vdo_controll), the results list, the toolbar, the count label and the saved-size tip.
 */
class VdoCompressedBinding(
    @JvmField val rootView: RelativeLayout,
    @JvmField val bodyView: ConstraintLayout,
    @JvmField val previewFrame: FrameLayout,
    @JvmField val container: FrameLayout,
    @JvmField val primaryView: ImageView,
    @JvmField val iconView: ImageView,
    @JvmField val previewLeft: LinearLayout,
    @JvmField val previewRight: LinearLayout,
    @JvmField val animationView: LottieAnimationView,
    @JvmField val titleText: TextView,
    @JvmField val actionView: VideoView,
    @JvmField val frame: FrameLayout,
    @JvmField val contentLayout: RelativeLayout,
    @JvmField val footerPanel: RecyclerView,
    @JvmField val toolbar: AppToolbar,
    @JvmField val valueText: TextView,
    @JvmField val subtitleText: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    /** The preview click's name for [contentLayout]: the play controls over the player. */
    val controlsLayout: RelativeLayout
        get() = contentLayout
}
