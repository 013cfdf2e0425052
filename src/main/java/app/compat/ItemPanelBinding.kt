package app.compat

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * R8-merged binding of a root and six views; kind names the layout. Kind 0: the junk scan's top
 * panel (layout junk_scan_top: cl_scan_pro, lottie_view_scan, pb_scan, tv_junk_size, tv_junk_unit,
 * tv_scan_path). Kind 9: a junk group title row (layout_junk_files_title: all_check_iv,
 * indicate_iv, ll_all_check, ll_title, title_tv, title_tv_size).
 */
class ItemPanelBinding @JvmOverloads constructor(
    @JvmField val view: View,
    @JvmField val b: View,
    @JvmField val c: View,
    @JvmField val d: View,
    @JvmField val e: View,
    @JvmField val f: View,
    @JvmField val g: View,
    @JvmField val kind: Int = 0
) : ViewBinding {
    override fun getRoot(): View = view

    // kind 0: the junk scan's top panel
    val clScanPro: View
        get() = b
    val lottieViewScan: View
        get() = c
    val pbScan: View
        get() = d
    val tvJunkSize: View
        get() = e
    val tvJunkUnit: View
        get() = f
    val tvScanPath: View
        get() = g

    // kind 9: a junk group title row
    val allCheckIv: View
        get() = b
    val indicateIv: View
        get() = c
    val allCheckLayout: View
        get() = d
    val titleLayout: View
        get() = e
    val titleTv: View
        get() = f
    val titleSizeTv: View
        get() = g

    // The compress page's row (layout_vdo_compressing_item): preview_iv, progress_bar, time_tv,
    // tv_name, tv_progress, tv_status
    val previewImage: View
        get() = b
    val progressBar: android.widget.ProgressBar
        get() = c as android.widget.ProgressBar
    val durationText: View
        get() = d
    val videoName: View
        get() = e
    val percentText: android.widget.TextView
        get() = f as android.widget.TextView
    val statusText: android.widget.TextView
        get() = g as android.widget.TextView

    // The app monitor's apps page (fragment_app_monitor_apps): loading, lottie_view, name_tv,
    // no_data_view, recyclerView, uninstall_btn
    val tvAppName: View
        get() = d
    val tvAppGroupName: View
        get() = d
    val rlAppNull: View
        get() = e

    // The duplicate-file list (fragment_similar_file_scanned): fl_btn, iv_bg, lottie_clean_click,
    // recycler_view, toolbar, tv_clean
    val flBtn: View
        get() = b
    val ivBg: View
        get() = c
    val lottieCleanClick: View
        get() = d
    val recyclerView: View
        get() = e
    val toolbar: View
        get() = f
    val tvClean: View
        get() = g
}
