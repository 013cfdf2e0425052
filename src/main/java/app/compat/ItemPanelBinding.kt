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

    // Kind 15: the safety engine scan page (fragment_safety_engine_scan): iv_scan_icon (icon,
    // below), tv_risk_count, tv_percent_number, pb_progress, tv_scan_path, toolbar
    val riskCountText: android.widget.TextView
        get() = c as android.widget.TextView
    val tvPercentNumber: View
        get() = d
    val pbProgress: View
        get() = e
    val scanPathText: android.widget.TextView
        get() = f as android.widget.TextView
    /** The toolbar: g in the safety engine scan (kind 15), f in the duplicate-file list. */
    val toolbar: View
        get() = if (kind == 15) g else f

    /** Java callers read the root as a field. */
    @JvmField
    val root: View = view

    // kind 10: a deep clean category section (layout_full_clean_item): ll_section_content,
    // tv_section_title, tv_section_total, rv_section, tv_section_more, iv_section_icon
    val container: View
        get() = b
    val title: android.widget.TextView
        get() = c as android.widget.TextView
    val total: android.widget.TextView
        get() = d as android.widget.TextView
    val recycler: androidx.recyclerview.widget.RecyclerView
        get() = e as androidx.recyclerview.widget.RecyclerView
    val more: View
        get() = f

    /** The section icon (kind 10, iv_section_icon) or the safety scan's icon (kind 15, iv_scan_icon). */
    val icon: View
        get() = if (kind == 15) b else g

    companion object {
        /** Binds a deep clean category section (kind 10) to its included layout's root. */
        @JvmStatic
        fun bind(rootView: View): ItemPanelBinding {
            fun required(id: Int): View =
                views.ViewFinder.findChildViewById(id, rootView) ?: throw NullPointerException(
                    "Missing required view with ID: " + rootView.resources.getResourceName(id)
                )
            return ItemPanelBinding(
                rootView,
                required(com.jallavan.junkfiles.mireria.junk.dradavo.R.id.ll_section_content),
                required(com.jallavan.junkfiles.mireria.junk.dradavo.R.id.tv_section_title),
                required(com.jallavan.junkfiles.mireria.junk.dradavo.R.id.tv_section_total),
                required(com.jallavan.junkfiles.mireria.junk.dradavo.R.id.rv_section),
                required(com.jallavan.junkfiles.mireria.junk.dradavo.R.id.tv_section_more),
                required(com.jallavan.junkfiles.mireria.junk.dradavo.R.id.iv_section_icon),
                10
            )
        }
    }

    // Kind 10 under the app clean list's names (a panel of fragment_app_clean_scanned): the
    // section content, its title and total, its list, and the whole panel, hidden when empty.
    val panelContent: View
        get() = b
    val titleText: android.widget.TextView
        get() = c as android.widget.TextView
    val sizeText: android.widget.TextView
        get() = d as android.widget.TextView
    val recyclerView: androidx.recyclerview.widget.RecyclerView
        get() = e as androidx.recyclerview.widget.RecyclerView
    val emptyLayout: View
        get() = view

    // The duplicate-file list (fragment_similar_file_scanned): fl_btn, iv_bg, lottie_clean_click,
    // recycler_view (recyclerView above, e), toolbar (toolbar above, f), tv_clean
    val flBtn: View
        get() = b
    val ivBg: View
        get() = c
    val lottieCleanClick: View
        get() = d
    val tvClean: View
        get() = g
}
