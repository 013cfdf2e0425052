package binding

import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.jallavan.junkfiles.mireria.junk.dradavo.AppToolbar
import com.jallavan.junkfiles.mireria.junk.dradavo.view.ScanView

/**
 * R8-merged binding of a root and three views; kind names the layout. Kind 1: the screenshot scan
 * (fragment_screenshots_scan: lottie_view, scan_view, toolbar), built by hand in
 * ScreenShotsScanFragment.onCreateView.
 */
class FragmentScreenshotsScanBinding(
    @JvmField val rootView: LinearLayout,
    @JvmField val lottieView: LottieAnimationView,
    @JvmField val scanView: ScanView,
    @JvmField val toolbar: AppToolbar,
    @JvmField val kind: Int
) : ViewBinding {
    override fun getRoot(): View = rootView
}
