/*
 * Taps each home card in turn and checks that the nav controller's current destination is the
 * mapped fragment. The test pops back to home after each card, so the next card's view is found on
 * the home screen.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.home.home

import android.view.View
import com.jallavan.junkfiles.mireria.junk.dradavo.AppLauncher
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /** Each home card opens its feature through its action_NewHomeFragment_to_* id. */
    @Test
    fun cardsOpenTheirFeatures() {
        val activity = AppLauncher.launch()
        val nav = AppLauncher.navController(activity)
        val cards = mapOf(
            R.id.item_junk to R.id.JunkFragment,
            R.id.item_large_files to R.id.LargeFilesScanFragment,
            R.id.item_deep_clean to R.id.AlsaLorScanFragment,
            R.id.item_screenshots to R.id.ScreenShotsScanFragment,
            R.id.item_similar to R.id.SimilarScanFragment,
            R.id.item_duplicate to R.id.SimFileScanFragment,
            R.id.item_empty_folder to R.id.EmptyFolderScanFragment,
            R.id.item_speed_test to R.id.SpeedTestFragment,
        )
        for ((card, destination) in cards) {
            // A card is either a HomeItemView1, which is clicked through its itemLayout, or a
            // HomeItemView2, which is clicked through its root. Any other view type fails the
            // cast.
            when (val view = activity.findViewById<View>(card)) {
                is HomeItemView1 -> view.binding.itemLayout.performClick()
                else -> (view as HomeItemView2).binding.root.performClick()
            }
            // The message is the card's resource name, so a failure identifies the card.
            assertEquals(activity.resources.getResourceName(card), destination, nav.currentDestination?.id)
            nav.popBackStack()
        }
    }
}
