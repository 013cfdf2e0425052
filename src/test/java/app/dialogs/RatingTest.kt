/*
 * Drives the profile tab's rating dialog through the app's own UI: it launches to home, switches
 * to the profile tab, then twice opens the dialog, picks a star and confirms. Five stars must
 * close the dialog with no toast and no new activity, while two stars must show the thanks toast.
 * rate() holds the shared steps and returns the dialog so the caller can check its state after
 * confirming.
 */
package app.dialogs

import android.app.Activity
import android.view.View
import com.jallavan.junkfiles.mireria.junk.dradavo.AppLauncher
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RatingTest {
    /** From the profile's rate row, five stars goes to the in-app review (no toast, no store page); fewer thanks. */
    @Test
    fun fiveStarsReviewFewerThanks() {
        val activity = AppLauncher.launch()
        activity.findViewById<View>(R.id.fl_bottom_pro).performClick()
        AppLauncher.idle(500)

        // The three checks together rule out the toast path and the store-page path after a
        // five-star confirm.
        val fiveStars = rate(activity, R.id.iv_5)
        assertFalse(fiveStars.isAdded)
        assertEquals(0, ShadowToast.shownToastCount())
        assertNull(shadowOf(activity).nextStartedActivity)

        rate(activity, R.id.iv_2)
        assertEquals(activity.getString(R.string.dialog_rating_thanks), ShadowToast.getTextOfLatestToast())
    }

    private fun rate(activity: Activity, star: Int): RatingDialog {
        activity.findViewById<View>(R.id.rate_view).performClick()
        AppLauncher.idle(500)
        // single() fails unless exactly one RatingDialog is attached, so the second call relies on
        // the first dialog having been removed.
        val dialog = AppLauncher.mainFragment(activity).childFragmentManager.fragments.filterIsInstance<RatingDialog>().single()
        dialog.requireView().findViewById<View>(star).performClick()
        dialog.requireView().findViewById<View>(R.id.confirm_btn).performClick()
        AppLauncher.idle(500)
        return dialog
    }
}
