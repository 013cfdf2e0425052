package ui

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/**
 * R8-merged binding; kind names the layout. Kind 16: a safe group row of the safety result list
 * (layout_safety_safe_item: iv_virus_safe_icon, virus_safe_content_tv, virus_safe_tv).
 */
class PrivacyInfoBinding(
    @JvmField val rootView: LinearLayout,
    @JvmField val icon: ImageView,
    @JvmField val content: TextView,
    @JvmField val title: TextView,
    @JvmField val kind: Int
) : ViewBinding {
    override fun getRoot(): View = rootView
}
