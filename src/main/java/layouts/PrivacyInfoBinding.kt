package layouts

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * R8-merged binding of a root and three views; kind names the layout (12 = fragment_language:
 * language_rv, opt_btn, tool_bar).
 */
class PrivacyInfoBinding(
    @JvmField val rootView: View,
    @JvmField val recyclerView: View,
    @JvmField val button: View,
    @JvmField val toolbar: View,
    @JvmField val kind: Int
) : ViewBinding {
    /** The confirm button under the name the language list's click callback uses. */
    val btnYes: View
        get() = button

    override fun getRoot(): View = rootView
}
