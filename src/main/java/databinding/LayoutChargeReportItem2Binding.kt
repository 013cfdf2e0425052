/*
 * Holds the views of a charge report row that has an icon, and only exposes the views passed to
 * its constructor.
 */
package databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBinding

/** Views of layout_charge_report_item_2: content text, icon and title text. */
class LayoutChargeReportItem2Binding(
    @JvmField val root: LinearLayout,
    @JvmField val contentTv: TextView,
    @JvmField val iconTv: AppCompatImageView,
    @JvmField val titleTv: TextView,
) : ViewBinding {
    /**
     * ViewBinding's root is the outer LinearLayout passed in.
     */
    override fun getRoot(): View = root
}
