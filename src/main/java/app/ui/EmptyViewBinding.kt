package app.ui

import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding

/**
 * Binding of an included layout_empty_view: the LinearLayout shown in place of a list that has
 * nothing to show. container is the layout itself, which screens show or hide.
 */
class EmptyViewBinding(private val rootView: LinearLayout, @JvmField val container: View) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /** The included view must be the empty layout's LinearLayout root, or the cast throws. */
        @JvmStatic
        fun bind(view: View): EmptyViewBinding {
            val layout = view as LinearLayout
            return EmptyViewBinding(layout, layout)
        }
    }
}
