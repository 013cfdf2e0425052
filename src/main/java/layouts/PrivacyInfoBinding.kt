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

    /** Clock settings (kind 11): the sound row and the date row. */
    val firstItem: View
        get() = recyclerView
    val secondItem: View
        get() = button

    /** App monitor (kind 9): the tab strip and the page view. */
    val tabs: View
        get() = recyclerView
    val viewPager: View
        get() = button
}
