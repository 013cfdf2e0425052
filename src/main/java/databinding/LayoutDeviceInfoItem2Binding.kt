/*
 * Holds the views of a device info row, where the value and its unit are two separate texts.
 */
package databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** Views of layout_device_info_item_2: content, title and unit texts. */
class LayoutDeviceInfoItem2Binding(
    @JvmField val root: LinearLayout,
    @JvmField val contentTv: TextView,
    @JvmField val titleTv: TextView,
    @JvmField val unitTv: TextView,
) : ViewBinding {
    /**
     * ViewBinding's root is the outer LinearLayout given at construction.
     */
    override fun getRoot(): View = root
}
