package binding

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.jallavan.junkfiles.mireria.junk.dradavo.AppToolbar
import com.jallavan.junkfiles.mireria.junk.dradavo.ad.AdLoadingView
import com.opensource.svgaplayer.SVGAImageView

/**
 * The views of a clean page (fragment_phone_boost_clean, kind 5): the ad loading layout, the tip
 * line, the finished Lottie, the cleaning SVGA and the toolbar. Built by the page's onCreateView.
 */
class BindingHolder(
    @JvmField val root: RelativeLayout,
    @JvmField val adLoadingLayout: AdLoadingView,
    @JvmField val cleanTipsTv: TextView,
    @JvmField val lottieView: LottieAnimationView,
    @JvmField val svgaView: SVGAImageView,
    @JvmField val toolbar: AppToolbar,
    @JvmField val kind: Int,
) : ViewBinding {
    override fun getRoot(): View = root

    /** The finish step's names for the same views. */
    val ivGif: LottieAnimationView
        get() = lottieView

    val ivSvga: SVGAImageView
        get() = svgaView

    val appBar: AppToolbar
        get() = toolbar

    val tvProgress: TextView
        get() = cleanTipsTv
}
