package com.jallavan.junkfiles.mireria.junk.dradavo.junk.junk

import android.view.View
import com.jallavan.junkfiles.mireria.junk.dradavo.AppLauncher
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.result.ResultFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class JunkCleanTest {
    /** J12: the clean button of the scanned junk deletes the checked residual files, then opens the result. */
    @Test
    fun cleanDeletesCheckedJunkThenShowsResult() {
        val root = AppLauncher.grantStorage()
        val tmp = AppLauncher.makeFile(root, "Download/session.tmp")
        val doc = AppLauncher.makeFile(root, "Documents/notes.txt")
        val activity = AppLauncher.launch()
        AppLauncher.navController(activity).navigate(R.id.action_NewHomeFragment_to_JunkFragment)
        AppLauncher.runUntil(2) { AppLauncher.currentScreen(activity) is ZenbeBexFragment }
        val scan = AppLauncher.currentScreen(activity) as ZenbeBexFragment
        assertTrue(AppLauncher.runUntil(90) { scan.binding?.rlScanned?.visibility == View.VISIBLE })
        scan.binding!!.ivBg.performClick()
        assertTrue(AppLauncher.runUntil(60) { AppLauncher.currentScreen(activity) is ResultFragment })
        assertFalse(tmp.exists())
        assertTrue(doc.exists())
    }
}
