package databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** Views of layout_device_info_item_3: the item's content and title texts. */
class LayoutDeviceInfoItem3Binding(
    @JvmField val root: LinearLayout,
    @JvmField val infoItemContent: TextView,
    @JvmField val infoItemTitle: TextView,
) : ViewBinding {
    override fun getRoot(): View = root
}
