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

    /** The root under the name the junk list's top holder uses. */
    @JvmField
    val view: View = rootView

    /** The junk list's top row (kind 0, layout_junk_scanned_top): the total size number. */
    val sizeTv: View
        get() = recyclerView

    /** The junk list's top row: the size unit. */
    val unitTv: View
        get() = button

    companion object {
        /**
         * Binds layout_junk_scanned_top (kind 0): size_tv and unit_tv must exist, and the title
         * (title_tv) fills the third slot.
         */
        @JvmStatic
        fun bind(view: View): PrivacyInfoBinding {
            var missingId = com.jallavan.junkfiles.mireria.junk.dradavo.R.id.size_tv
            val sizeTv = views.ViewFinder.findChildViewById(missingId, view)
            if (sizeTv != null) {
                missingId = com.jallavan.junkfiles.mireria.junk.dradavo.R.id.unit_tv
                val unitTv = views.ViewFinder.findChildViewById(missingId, view)
                if (unitTv != null) {
                    missingId = com.jallavan.junkfiles.mireria.junk.dradavo.R.id.title_tv
                    val titleTv = views.ViewFinder.findChildViewById(missingId, view)
                    if (titleTv != null) {
                        return PrivacyInfoBinding(view, sizeTv, unitTv, titleTv, 0)
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
    }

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
