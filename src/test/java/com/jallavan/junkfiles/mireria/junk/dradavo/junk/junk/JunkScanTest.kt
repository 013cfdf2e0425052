/*
 * Checks what the junk scan lists and totals. Temp, log and ordinary files are created under the
 * granted storage root, together with a package's cache and vast_rtb_cache files. Two launcher
 * activities for that package are registered with the shadow package manager. After the scan shows
 * its results, the test reads the ViewModel's junk paths and checks which files are in the list.
 * It also checks that the cache folder appears once and that the top card's size and unit match
 * all four files' total.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.junk.junk

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import androidx.test.core.app.ApplicationProvider
import analytics.FileSizeFormatter
import com.jallavan.junkfiles.mireria.junk.dradavo.AppLauncher
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class JunkScanTest {
    /** The junk scan opened from home lists residual .tmp/.log files, not ordinary files, and its top card shows their total (app caches included). */
    @Test
    fun scanListsResidualFiles() {
        val root = AppLauncher.grantStorage()
        val tmp = AppLauncher.makeFile(root, "Download/session.tmp")
        val log = AppLauncher.makeFile(root, "SomeApp/logs/run.log")
        val doc = AppLauncher.makeFile(root, "Documents/notes.txt")
        // An app with two launcher activities, its cache and its ad cache: each counted once.
        val cache = AppLauncher.makeFile(root, "Android/data/com.example.notes/cache/c.bin")
        val vast = AppLauncher.makeFile(root, "Android/data/com.example.notes/files/vast_rtb_cache/v.bin", 4096)
        val pm = shadowOf(ApplicationProvider.getApplicationContext<Application>().packageManager)
        // The same package gets two launcher activities, so a scan that visits it once per
        // activity would list its cache twice.
        for (name in listOf("Main", "Notes")) {
            pm.addActivityIfNotPresent(ComponentName("com.example.notes", "com.example.notes.$name"))
            pm.addIntentFilterForActivity(ComponentName("com.example.notes", "com.example.notes.$name"),
                IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
        val activity = AppLauncher.launch()
        AppLauncher.navController(activity).navigate(R.id.action_NewHomeFragment_to_JunkFragment)
        AppLauncher.runUntil(2) { AppLauncher.currentScreen(activity) is ZenbeBexFragment }
        val scan = AppLauncher.currentScreen(activity) as ZenbeBexFragment
        assertTrue(AppLauncher.runUntil(90) { scan.binding?.rlScanned?.visibility == View.VISIBLE })
        val listed = scan.viewModel.junkLiveData.value!!.map { it.path }
        assertTrue(listed.toString(), listed.contains(tmp.absolutePath) && listed.contains(log.absolutePath))
        assertFalse(listed.contains(doc.absolutePath))
        // The cache folder, not its file, must be listed exactly once, and the message prints the
        // whole list.
        assertEquals(listed.toString(), 1, listed.count { it == cache.parent })
        // The expected total counts both residual files, the cache file and the 4096-byte vast
        // file.
        val found = FileSizeFormatter.format(tmp.length() + log.length() + cache.length() + vast.length())
        AppLauncher.idle(500)
        val shown = AppLauncher.visibleTexts(scan.binding!!.junkRv)
        // The second and third visible texts of the list must be the size number and its unit,
        // matching the formatted total.
        assertEquals(shown.toString(), listOf(found.size.toString(), found.unit), shown.subList(1, 3))
    }
}
