package app.core

import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding

/**
 * Binding of layout_top_item, the notifications list's tip row shown while notification access is
 * off; the whole row is the tap target.
 */
class TopItemBinding(private val rootView: LinearLayout) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): TopItemBinding {
            // The layout root must be a LinearLayout; it has no children the code looks up.
            return TopItemBinding(view as LinearLayout)
        }
    }
}
