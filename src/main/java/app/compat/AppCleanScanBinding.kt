package app.compat

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView

/**
 * One binding shape shared by several layouts: a root and five child views, told apart by kind
 * (6 APK row, 7 app-monitor row, 8 battery gauge, 9 notify app row, 4 image-compress clean page).
 * Each layout's callers read the five views under their own names.
 */
class AppCleanScanBinding(
    private val rootView: View,
    val icon: View,
    val firstText: View,
    val secondText: View,
    val thirdView: View,
    val fourthView: View,
    val kind: Int
) : ViewBinding {

    override fun getRoot(): View = rootView

    // Battery gauge (kind 8): iv_pb_bg, lottie_view_charging, progress_bar_battery, tv_bat_level, tv_bat_unit
    val ivPbBg: ImageView
        get() = icon as ImageView
    val lottieViewCharging: LottieAnimationView
        get() = firstText as LottieAnimationView
    val progressBar: ProgressBar
        get() = secondText as ProgressBar
    val tvBatLevel: TextView
        get() = thirdView as TextView
    val tvBatUnit: TextView
        get() = fourthView as TextView

    // File info dialog (kind 2): tv_close_dlg, tv_created_time, tv_file_path, tv_file_size, tv_name
    val tvCloseDlg: View
        get() = icon
    val tvCreatedTime: View
        get() = firstText
    val tvFilePath: View
        get() = secondText
    val tvFileSize: View
        get() = thirdView
    val tvName: View
        get() = fourthView

    // Kind 10: the app clean scan page (fragment_app_clean_scan): lottie_view, tv_scanning,
    // tv_warn, scan_view, toolbar. The scanning line also shows the progress.
    val rootLayout: View
        get() = rootView
    val lottieView: View
        get() = icon
    val scanningText: View
        get() = firstText
    val statusText: View
        get() = firstText
    val warnText: View
        get() = secondText
    val scanView: View
        get() = thirdView
    val toolbar: View
        get() = fourthView

    // Kind 9, the notify app row (layout_notify_app_item): the ShadowLayout root, app_icon_iv,
    // app_name_tv, switch_btn, switch_btn_mask, view_div.
    val shadowLayout: View
        get() = rootView
    val iconView: View
        get() = icon
    val nameView: View
        get() = firstText
    val switchView: View
        get() = secondText
    val maskView: View
        get() = thirdView
    val dividerView: View
        get() = fourthView

    // Kind 4, the image compression clean page (fragment_image_compression_clean): lottie_view
    // and tool_bar under the kind 10 names (lottieView, toolbar), then clean_tips_tv, sg_clean and
    // tv_clean_size.
    val tvOrigin: View
        get() = firstText
    val svga: View
        get() = secondText
    val tvCleanSize: View
        get() = thirdView
}
