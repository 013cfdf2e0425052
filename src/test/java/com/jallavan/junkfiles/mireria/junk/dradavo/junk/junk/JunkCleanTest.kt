/*
 * Checks the junk clean from the button total to disk. Three junk files of known sizes and one
 * ordinary document are created. The scan's clean button must first total all three, and
 * unchecking the log's row must take its 200,000 bytes off that total. The clean must then delete
 * the remaining checked files, including the ad file's whole .SystemConfig folder. The result
 * screen must show the freed size with two decimals and its unit.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.junk.junk

import android.view.View
import analytics.FileSizeFormatter
import com.jallavan.junkfiles.mireria.junk.dradavo.AppLauncher
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.result.ResultFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.DecimalFormat

@RunWith(RobolectricTestRunner::class)
class JunkCleanTest {
    /**
     * Unchecking a row takes its size off the clean button and keeps its file; the clean deletes the
     * other checked junk, the ad-cache folder included, and the result shows the size freed.
     */
    @Test
    fun cleanDeletesCheckedJunkThenShowsResult() {
        val root = AppLauncher.grantStorage()
        val tmp = AppLauncher.makeFile(root, "Download/session.tmp", 300_000)
        val log = AppLauncher.makeFile(root, "SomeApp/logs/run.log", 200_000)
        val ad = AppLauncher.makeFile(root, ".SystemConfig/cfg/ad.dat", 250_000)
        val doc = AppLauncher.makeFile(root, "Documents/notes.txt")
        val activity = AppLauncher.launch()
        AppLauncher.navController(activity).navigate(R.id.action_NewHomeFragment_to_JunkFragment)
        AppLauncher.runUntil(2) { AppLauncher.currentScreen(activity) is ZenbeBexFragment }
        val scan = AppLauncher.currentScreen(activity) as ZenbeBexFragment
        assertTrue(AppLauncher.runUntil(90) { scan.binding?.rlScanned?.visibility == View.VISIBLE })
        val binding = scan.binding!!
        AppLauncher.idle(500)
        // 300,000 + 250,000 = 550,000 bytes, the expected size once the log is unchecked.
        val freed = tmp.length() + ad.length()
        // Before any tap the total also counts the log, which gives 750,000 bytes formatted.
        assertTrue(binding.tvMireRia.text.toString().endsWith(FileSizeFormatter.format(freed + log.length()).toText()))
        // The residual files header is tapped, and the list is scrolled to its last row, before
        // the log's row is tapped.
        AppLauncher.tapText(binding.junkRv, activity.getString(R.string.residual_files))
        binding.junkRv.scrollToPosition(binding.junkRv.adapter!!.itemCount - 1)
        AppLauncher.idle(500)
        // Tapping the log's row unchecks it, so it must be kept.
        AppLauncher.tapText(binding.junkRv, log.name)
        AppLauncher.idle(500)
        // The button now ends with only the 550,000 bytes formatted.
        assertTrue(binding.tvMireRia.text.toString(), binding.tvMireRia.text.toString().endsWith(FileSizeFormatter.format(freed).toText()))
        binding.ivBg.performClick()
        assertTrue(AppLauncher.runUntil(60) { AppLauncher.currentScreen(activity) is ResultFragment })
        // Not only ad.dat goes: its grandparent .SystemConfig must no longer exist.
        assertFalse(tmp.exists() || ad.parentFile!!.parentFile!!.exists())
        assertTrue(log.exists() && doc.exists())
        val result = AppLauncher.currentScreen(activity) as ResultFragment
        val size = FileSizeFormatter.format(freed)
        // The result reads the size with two decimals, a space and the unit, as formatted from the
        // same byte count.
        val shown = DecimalFormat("0.00").format(size.size) + " " + size.unit
        AppLauncher.runUntil(5) { result.binding!!.resultSize.text.toString() == shown }
        assertEquals(shown, result.binding!!.resultSize.text.toString())
    }
}
