package bindings

import android.view.View
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBinding

/**
 * Binding of the notifications page's included tip (id_include): a bar that asks for notification
 * access; the bar is the include's root.
 */
class TipsBinding(private val rootView: RelativeLayout, @JvmField val rlNoPerTips: RelativeLayout) : ViewBinding {

    override fun getRoot(): RelativeLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): TipsBinding {
            // The included root must be a RelativeLayout, otherwise this cast throws.
            val root = view as RelativeLayout
            return TipsBinding(root, root)
        }
    }
}
