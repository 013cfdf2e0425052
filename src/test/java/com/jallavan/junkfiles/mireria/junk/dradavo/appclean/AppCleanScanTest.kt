/*
 * Runs the WhatsApp clean end to end over files written into an emptied shared-storage root: an
 * image, a voice note and a video under WhatsApp's media folder, plus one jpg outside it. After
 * launch the test navigates to the scan with SCAN_TYPE 1, waits for the scanned screen and reads
 * the activity's StorageViewModel to see what was found. It then taps a video preview, checks
 * every checkable tile, confirms in the exit dialog and waits for ResultFragment. That screen's
 * size text must match the freed bytes formatted with two decimals.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.appclean

import android.content.Intent
import android.view.View
import analytics.FileSizeFormatter
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.fragment.app.FragmentActivity
import app.zenbebex.StorageViewModel
import com.jallavan.junkfiles.mireria.junk.dradavo.AppLauncher
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.jallavan.junkfiles.mireria.junk.dradavo.result.ResultFragment
import java.text.DecimalFormat

@RunWith(RobolectricTestRunner::class)
class AppCleanScanTest {
    /**
     * The WhatsApp clean (SCAN_TYPE 1, as the home card opens it) finds the files in WhatsApp's media
     * folder, each once; the checked ones are deleted and the result shows the size freed. Tapping a
     * video opens the player with a content URI it may read (a file URI throws on a device).
     */
    @Test
    fun whatsAppScanFindsItsMedia() {
        // grantStorage empties the shared root and points external storage at it, so it has to run
        // before launch() and before makeFile.
        val root = AppLauncher.grantStorage()
        val media = "Android/media/com.whatsapp/WhatsApp/Media/"
        val image = AppLauncher.makeFile(root, media + "WhatsApp Images/IMG-20240101-WA0001.jpg")
        val voice = AppLauncher.makeFile(root, media + "WhatsApp Voice Notes/PTT-20240101-WA0001.opus")
        AppLauncher.makeFile(root, media + "WhatsApp Video/VID-20240101-WA0001.mp4")
        val other = AppLauncher.makeFile(root, "Pictures/holiday.jpg")
        val activity = AppLauncher.launch()
        // Navigating by the action id skips the home card but passes the same SCAN_TYPE argument.
        AppLauncher.navController(activity).navigate(R.id.action_NewHomeFragment_to_AppCleanScanFragment, bundleOf("SCAN_TYPE" to 1))
        assertTrue(AppLauncher.runUntil(60) { AppLauncher.currentScreen(activity) is AppCleanScannedFragment })
        // The ViewModel is scoped to the activity, so this is the same instance the scan filled.
        val found = ViewModelProvider(activity as FragmentActivity)[StorageViewModel::class.java].tempList.map { it.filePath }
        assertTrue(found.toString(), found.contains(image.absolutePath) && found.contains(voice.absolutePath))
        assertFalse(found.contains(other.absolutePath))
        // distinct() equals the list only when no path appears twice.
        assertEquals(found.distinct(), found)
        // Only the image and the voice note are counted because the video tile has no check; with
        // makeFile's default of 2048 bytes, freed is 4096.
        val freed = image.length() + voice.length()
        val scanned = AppLauncher.currentScreen(activity) as AppCleanScannedFragment
        AppLauncher.idle(500)
        // Videos have no check: the tile's picture opens the video.
        val previews = ArrayList<View>().also { scanned.requireView().findViewsWithText(it, activity.getString(R.string.full_clean_preview), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }
        // The preview whose parent shows fl_video is a video tile; nextStartedView reports its
        // action, data scheme and read grant.
        previews.first { (it.parent as View).findViewById<View>(R.id.fl_video).isShown }.performClick()
        assertEquals(Triple(Intent.ACTION_VIEW, "content", true), AppLauncher.nextStartedView(activity))
        val checks = ArrayList<View>().also { scanned.requireView().findViewsWithText(it, activity.getString(R.string.full_clean_check_item), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }
        for (check in checks) {
            var view = check
            // Climbs from the check to the first ancestor with a click listener, as tapText does.
            while (!view.hasOnClickListeners()) view = view.parent as View
            view.performClick()
        }
        scanned.requireView().findViewById<View>(R.id.fl_btn).performClick()
        // Waits up to 5 s of looper time for the exit dialog to have a view, meaning it is on
        // screen.
        assertTrue(AppLauncher.runUntil(5) { scanned.exitDialog.value.view != null })
        scanned.exitDialog.value.requireView().findViewById<View>(R.id.delete_btn).performClick()
        assertTrue(AppLauncher.runUntil(60) { AppLauncher.currentScreen(activity) is ResultFragment })
        assertFalse(image.exists() || voice.exists())
        val result = AppLauncher.currentScreen(activity) as ResultFragment
        // The expected text is the formatter's size for 4096 bytes, printed with the pattern 0.00.
        val shown = DecimalFormat("0.00").format(FileSizeFormatter.format(freed).size)
        // The result is ignored; the assert below reports the actual text if it never matches.
        AppLauncher.runUntil(5) { result.binding!!.resultSize.text.toString() == shown }
        assertEquals(shown, result.binding!!.resultSize.text.toString())
    }
}
