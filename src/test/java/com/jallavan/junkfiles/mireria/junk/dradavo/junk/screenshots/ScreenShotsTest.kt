/*
 * Robolectric tests of the screenshot scan. Files are planted under DCIM, the scan is opened from
 * home, and the scanned fragment's adapter and views are driven directly. The first test cleans
 * the one screenshot and compares the result screen's size text with FileSizeFormatter's size for
 * the same byte count, formatted with the 0.00 pattern. The second test taps a recording's preview
 * and checks the intent that starts.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.junk.screenshots

import android.content.Intent
import android.os.Environment
import android.view.View
import analytics.FileSizeFormatter
import com.jallavan.junkfiles.mireria.junk.dradavo.AppLauncher
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.result.ResultFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.text.DecimalFormat

@RunWith(RobolectricTestRunner::class)
class ScreenShotsTest {
    /** The screenshot scan finds the DCIM/Screenshots image only, clean deletes it, and the result shows the size freed. */
    @Test
    fun scanFindsScreenshotsAndCleanDeletesThem() {
        // The returned root is kept so the test can confirm at the end that cleaning left it in
        // place.
        val root = AppLauncher.grantStorage()
        val dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
        // Only the 300,000-byte image in Screenshots should be listed. The Camera photo is a file
        // outside that folder that must survive the clean.
        val shot = AppLauncher.makeFile(dcim, "Screenshots/Screenshot_20240101.png", 300_000)
        val photo = AppLauncher.makeFile(dcim, "Camera/IMG_20240101.png")
        val activity = AppLauncher.launch()
        AppLauncher.navController(activity).navigate(R.id.action_NewHomeFragment_to_ScreenShotsScanFragment)
        assertTrue(AppLauncher.runUntil(60) { AppLauncher.currentScreen(activity) is ScreenShotsScannedFragment })
        val scanned = AppLauncher.currentScreen(activity) as ScreenShotsScannedFragment
        // The adapter fills after the fragment appears, so it is awaited here. This wait is not
        // asserted; the next assertion reports any miss.
        AppLauncher.runUntil(5) { scanned.adapter.currentList.isNotEmpty() }
        assertEquals(listOf(shot.absolutePath), scanned.adapter.currentList.map { it.data.filePath })
        // Checks all only when nothing is checked yet, because tapping the all-check icon on a
        // fully checked list could clear the selection instead.
        if (scanned.adapter.currentList.none { it.isChecked }) scanned.binding!!.allCheckIcon.performClick()
        scanned.binding!!.buttonContainer.performClick()
        // The delete button is tapped only after the dialog held by deleteDialog.value has a view.
        assertTrue(AppLauncher.runUntil(5) { scanned.deleteDialog.value.view != null })
        scanned.deleteDialog.value.requireView().findViewById<View>(R.id.delete_btn).performClick()
        assertTrue(AppLauncher.runUntil(60) { AppLauncher.currentScreen(activity) is ResultFragment })
        assertTrue(!shot.exists())
        // The deletion must touch only the screenshot, so the camera photo and the storage root
        // must still exist.
        assertTrue(photo.exists() && root.exists())
        val result = AppLauncher.currentScreen(activity) as ResultFragment
        // The expected text is the formatter's size for 300,000 bytes, shown with two decimals;
        // for example, a size value of 1.5 would render as "1.50".
        val shown = DecimalFormat("0.00").format(FileSizeFormatter.format(300_000L).size)
        AppLauncher.runUntil(5) { result.binding!!.resultSize.text.toString() == shown }
        assertEquals(shown, result.binding!!.resultSize.text.toString())
    }

    /** A screen recording in DCIM/Screenshots is listed; its tile opens the player on a content URI with a read grant. */
    @Test
    fun recordingTileOpensPlayerOnContentUri() {
        AppLauncher.grantStorage()
        AppLauncher.makeFile(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Screenshots/Screen_Recording_20240101.mp4")
        val activity = AppLauncher.launch()
        AppLauncher.navController(activity).navigate(R.id.action_NewHomeFragment_to_ScreenShotsScanFragment)
        // Waits until the recycler has laid out at least one row. A missing fragment or binding
        // counts as 0, because the elvis applies before the comparison.
        assertTrue(AppLauncher.runUntil(60) { (AppLauncher.currentScreen(activity) as? ScreenShotsScannedFragment)?.binding?.recyclerView?.childCount ?: 0 > 0 })
        (AppLauncher.currentScreen(activity) as ScreenShotsScannedFragment).binding!!.recyclerView.getChildAt(0).findViewById<View>(R.id.preview_iv).performClick()
        // The expected triple is the VIEW action, the "content" URI scheme and a set read-grant
        // flag.
        assertEquals(Triple(Intent.ACTION_VIEW, "content", true), AppLauncher.nextStartedView(activity))
    }
}
