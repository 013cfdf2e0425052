package com.jallavan.junkfiles.mireria.junk.dradavo.junk.junk

import android.view.View
import analytics.FileSizeFormatter
import com.jallavan.junkfiles.mireria.junk.dradavo.AppLauncher
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class JunkScanTest {
    /** J11: the junk scan opened from home lists residual .tmp/.log files, not ordinary files, and its top card shows their total. */
    @Test
    fun scanListsResidualFiles() {
        val root = AppLauncher.grantStorage()
        val tmp = AppLauncher.makeFile(root, "Download/session.tmp")
        val log = AppLauncher.makeFile(root, "SomeApp/logs/run.log")
        val doc = AppLauncher.makeFile(root, "Documents/notes.txt")
        val activity = AppLauncher.launch()
        AppLauncher.navController(activity).navigate(R.id.action_NewHomeFragment_to_JunkFragment)
        AppLauncher.runUntil(2) { AppLauncher.currentScreen(activity) is ZenbeBexFragment }
        val scan = AppLauncher.currentScreen(activity) as ZenbeBexFragment
        assertTrue(AppLauncher.runUntil(90) { scan.binding?.rlScanned?.visibility == View.VISIBLE })
        val listed = scan.viewModel.junkLiveData.value!!.map { it.path }
        assertTrue(listed.toString(), listed.contains(tmp.absolutePath) && listed.contains(log.absolutePath))
        assertFalse(listed.contains(doc.absolutePath))
        val found = FileSizeFormatter.format(tmp.length() + log.length())
        AppLauncher.idle(500)
        val shown = AppLauncher.visibleTexts(scan.binding!!.junkRv)
        assertEquals(shown.toString(), listOf(found.size.toString(), found.unit), shown.subList(1, 3))
    }
}
