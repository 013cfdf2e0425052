package com.jallavan.junkfiles.mireria.junk.dradavo.junk.alsalor

import android.view.View
import com.jallavan.junkfiles.mireria.junk.dradavo.AppLauncher
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.result.ResultFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DeepCleanTest {
    /** J13: the deep scan recommends an empty folder; checked and cleaned, FullCleaningFragment deletes it, then the result opens. */
    @Test
    fun deepCleanDeletesCheckedEmptyFolder() {
        val root = AppLauncher.grantStorage()
        val empty = File(root, "OldApp/thumbs").apply { mkdirs() }
        val doc = AppLauncher.makeFile(root, "Documents/notes.txt")
        val activity = AppLauncher.launch()
        AppLauncher.navController(activity).navigate(R.id.action_NewHomeFragment_to_AlsaLorScanFragment)
        AppLauncher.runUntil(2) { AppLauncher.currentScreen(activity) is AlsaLorScanFragment }
        val scan = AppLauncher.currentScreen(activity) as AlsaLorScanFragment
        assertTrue(AppLauncher.runUntil(90) { scan.binding?.footerLayout?.visibility == View.VISIBLE })
        // Recommended rows start unchecked: check the folder's row in the empty-folders section.
        val named = ArrayList<View>().also { scan.requireView().findViewsWithText(it, empty.name, View.FIND_VIEWS_WITH_TEXT) }
        var row: View = named.first { it.id == R.id.tv_name }
        while (row.findViewById<View>(R.id.iv_check) == null) row = row.parent as View
        row.findViewById<View>(R.id.iv_check).performClick()
        scan.binding!!.adContainer.performClick()
        assertTrue(AppLauncher.runUntil(5) { scan.apkPanel.value.view != null })
        scan.apkPanel.value.requireView().findViewById<View>(R.id.delete_btn).performClick()
        assertTrue(AppLauncher.runUntil(60) { AppLauncher.currentScreen(activity) is ResultFragment })
        assertFalse(empty.exists())
        assertTrue(doc.exists())
    }
}
