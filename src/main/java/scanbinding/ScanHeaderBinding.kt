package scanbinding

import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding

/**
 * R8-merged binding of the deep clean screen's two headers (fragment_full_clean_scan); kind names
 * the header. Kind 2: the header shown while scanning (full_scan_top: cl_scan_pro, fl_more,
 * fl_recommended, lottie_view_scan, pb_scan, tv_junk_size, tv_junk_unit, tv_more, tv_recommended,
 * tv_scan, tv_scan_path, view_more, view_recommended). Kind 3: the header over the results
 * (full_scanned_top: fl_more, fl_recommended, tv_junk_scanned_size, tv_junk_scanned_unit, tv_more,
 * tv_recommended, view_more, view_recommended). Both carry the "recommended" and "more" tabs.
 */
class ScanHeaderBinding(
    @JvmField val rootView: LinearLayout,
    @JvmField val b: View,
    @JvmField val c: View,
    @JvmField val d: View,
    @JvmField val e: View,
    @JvmField val f: View,
    @JvmField val g: View,
    @JvmField val h: View,
    @JvmField val i: View,
    @JvmField val j: View?,
    @JvmField val k: View?,
    @JvmField val l: View?,
    @JvmField val m: View?,
    @JvmField val n: View?,
    @JvmField val kind: Int
) : ViewBinding {

    /** Kind 3: the results header has eight views after the root. */
    constructor(
        rootView: LinearLayout,
        flMore: View,
        flRecommended: View,
        tvSize: View,
        tvUnit: View,
        tvMore: View,
        tvRecommended: View,
        viewMore: View,
        viewRecommended: View,
        kind: Int
    ) : this(
        rootView, flMore, flRecommended, tvSize, tvUnit, tvMore, tvRecommended, viewMore,
        viewRecommended, null, null, null, null, null, kind
    )

    override fun getRoot(): View = rootView

    /** The "more" tab (fl_more). */
    @JvmField
    val firstTabFrame: View = if (kind == 2) c else b

    /** The "recommended" tab (fl_recommended). */
    @JvmField
    val secondTabFrame: View = if (kind == 2) d else c

    /** The junk size number (tv_junk_size / tv_junk_scanned_size). */
    @JvmField
    val sizeValueText: View = if (kind == 2) g else d

    /** The junk size unit (tv_junk_unit / tv_junk_scanned_unit). */
    @JvmField
    val sizeUnitText: View = if (kind == 2) h else e

    /** The "more" tab's label (tv_more). */
    @JvmField
    val moreTabText: View = if (kind == 2) i else f

    /** The "recommended" tab's label (tv_recommended). */
    @JvmField
    val basicTabText: View = if (kind == 2) j!! else g

    /** The line under the "more" tab (view_more). */
    @JvmField
    val moreTabIndicator: View = if (kind == 2) m!! else h

    /** The line under the "recommended" tab (view_recommended). */
    @JvmField
    val basicTabIndicator: View = if (kind == 2) n!! else i

    /** Kind 2: the scan animation panel (cl_scan_pro). */
    val scanPanel: View
        get() = b

    /** Kind 2: the scan animation (lottie_view_scan). */
    val lottieView: View
        get() = e

    /** Kind 2: the scan progress (pb_scan, in thousandths). */
    val progressBar: View
        get() = f

    /** Kind 2: the "scanning" label (tv_scan). */
    val scanText: View?
        get() = k

    /** Kind 2: the path being scanned (tv_scan_path). */
    val statusText: View?
        get() = l
}
