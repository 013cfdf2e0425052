package includes

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * Binding of the safe summary included in the safety result page (included_safety_safe). The
 * page only checks that it is present; its lines are bound through the page's own views.
 */
class SafeInfoBinding private constructor(@JvmField val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): SafeInfoBinding = SafeInfoBinding(view)
    }
}
