package layouts

import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding

/**
 * The view binding of the safety scan page (fragment_safety_scan; kind 14 is the only kind built):
 * the lottie animation, the scan progress view and the toolbar under a LinearLayout root.
 */
class ScanViewBinding(
    @JvmField val rootLayout: LinearLayout,
    @JvmField val lottieView: View,
    @JvmField val scanView: View,
    @JvmField val toolbar: View,
    @JvmField val kind: Int,
) : ViewBinding {
    override fun getRoot(): View = rootLayout
}
