/*
 * Handles clicks on the pair page. Type 0 logs two events and either asks for confirmation through
 * a dialog or opens cleaning directly, and any other type returns to the info page.
 */
package app.imagecompress

import android.view.View
import analytics.AnalyticsLogger
import analytics.NavigationHelper
import com.bumptech.glide.c_2
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.image.ImageCompressionPairFragment

class PairFragmentClickListener(
    private val fragment: ImageCompressionPairFragment,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val fragment = fragment
                AnalyticsLogger.logEvent("COM_DELETE_CLK")
                AnalyticsLogger.logEvent("COM_PREVIEW_CLK")
                // With savings the user confirms first, with photo_delete_content_tips as the
                // dialog title and continue_go as its message; without savings, cleaning opens at
                // once with argument 2.
                if (fragment.hasSavings) {
                    fragment.lazyHolder.value.titleText = fragment.resources.getString(R.string.photo_delete_content_tips)
                    fragment.lazyHolder.value.messageText = fragment.resources.getString(R.string.continue_go)
                    fragment.lazyHolder.value.showSafely(fragment.parentFragmentManager)
                } else {
                    fragment.navigateToClean(2)
                }
            }

            else -> {
                val fragment = fragment
                android.support.v4.media.session.a_2.a_5 = true
                c_2.h(fragment)?.let {
                    // Navigates to the info fragment by destination id rather than by action.
                    NavigationHelper.navigateById(
                        it,
                        R.id.ImageCompressionInfoFragment
                    )
                }
            }
        }
    }

}
