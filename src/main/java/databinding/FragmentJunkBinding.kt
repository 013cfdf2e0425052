package databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.compat.ItemPanelBinding
import com.airbnb.lottie.LottieAnimationView
import com.jallavan.junkfiles.mireria.junk.dradavo.AppToolbar
import layouts.PrivacyInfoBinding

/**
 * Binding of the junk scan screen (fragment_junk), built by hand in ZenbeBexFragment.onCreateView:
 * the four category rows with their in-progress (Pro) and done (Ok) icons, the scanning panel on
 * top (zenbeBexTop), the scanned list (rlScanned, junkRv) and the clean button.
 */
class FragmentJunkBinding(
    @JvmField val rootView: RelativeLayout,
    @JvmField val flBtn: FrameLayout,
    @JvmField val ivAdPro: ImageView,
    @JvmField val ivApkFilesOk: ImageView,
    @JvmField val ivApkPro: ImageView,
    @JvmField val ivAppCacheOk: ImageView,
    @JvmField val ivAppCachePro: ImageView,
    @JvmField val ivBg: ImageView,
    @JvmField val ivJunkAdOk: ImageView,
    @JvmField val ivResidualFilesOk: ImageView,
    @JvmField val ivResidualFilesPro: ImageView,
    @JvmField val junkRv: RecyclerView,
    @JvmField val zenbeBexTop: ItemPanelBinding,
    @JvmField val junkScannedTop: PrivacyInfoBinding,
    @JvmField val llAdItem: LinearLayout,
    @JvmField val llApkItem: LinearLayout,
    @JvmField val llAppCacheItem: LinearLayout,
    @JvmField val llZenbeBex: RelativeLayout,
    @JvmField val llResFileItem: LinearLayout,
    @JvmField val llScanningTips: LinearLayout,
    @JvmField val lottieCleanClick: LottieAnimationView,
    @JvmField val rlScanned: RelativeLayout,
    @JvmField val toolbar: AppToolbar,
    @JvmField val tvMireRia: TextView,
    @JvmField val tvScanningTips: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView
}
