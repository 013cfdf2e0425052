package app.view.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/**
 * Binding of a junk entry row (layout_junk_files_item): check_iv, iv_type, ll_item, name_tv,
 * size_tv. The app monitor's APK group header uses the same shape (check_btn, indicate_iv, name_tv,
 * rl, size_tv), so the middle views are kept untyped.
 */
class JunkItemBinding(
    @JvmField val root: View,
    @JvmField val checkIv: ImageView,
    @JvmField val typeIv: ImageView,
    @JvmField val third: View,
    @JvmField val fourth: View,
    @JvmField val sizeTv: TextView
) : ViewBinding {
    override fun getRoot(): View = root

    /** The clickable row layout (ll_item). */
    val itemLayout: View
        get() = third

    val nameTv: TextView
        get() = fourth as TextView

    /** The APK group header's names for the same views. */
    val checkBtn: ImageView
        get() = checkIv

    val indicateIv: ImageView
        get() = typeIv

    val rl: View
        get() = third
}
