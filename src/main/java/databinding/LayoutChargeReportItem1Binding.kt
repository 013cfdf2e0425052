/*
 * Holds the views of layout_charge_report_item_1 that are passed in at construction, and adds no
 * logic of its own.
 */
package databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** Views of layout_charge_report_item_1: content and title texts. */
class LayoutChargeReportItem1Binding(
    @JvmField val root: LinearLayout,
    @JvmField val contentTv: TextView,
    @JvmField val titleTv: TextView,
) : ViewBinding {
    /**
     * Returns the outer LinearLayout given at construction, as ViewBinding requires.
     */
    override fun getRoot(): View = root
}
