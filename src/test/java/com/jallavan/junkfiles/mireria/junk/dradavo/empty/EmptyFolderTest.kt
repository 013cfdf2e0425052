package com.jallavan.junkfiles.mireria.junk.dradavo.empty

import android.view.View
import com.jallavan.junkfiles.mireria.junk.dradavo.AppLauncher
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class EmptyFolderTest {
    /** J14: the empty-folder scan lists an empty folder (not a folder with a file) and clean deletes it. */
    @Test
    fun scanFindsEmptyFolderAndCleanDeletesIt() {
        val root = AppLauncher.grantStorage()
        val empty = File(root, "OldApp/cache/thumbs").apply { mkdirs() }
        val kept = AppLauncher.makeFile(root, "OldApp/notes/a.txt")
        val activity = AppLauncher.launch()
        AppLauncher.navController(activity).navigate(R.id.action_NewHomeFragment_to_EmptyFolderScanFragment)
        assertTrue(AppLauncher.runUntil(60) { AppLauncher.currentScreen(activity) is EmptyFolderScannedFragment })
        val scanned = AppLauncher.currentScreen(activity) as EmptyFolderScannedFragment
        AppLauncher.runUntil(5) { scanned.adapter.currentList.isNotEmpty() }
        val listed = scanned.adapter.currentList.map { it.item }
        assertTrue(listed.toString(), listed.contains(empty.absolutePath) && !listed.contains(kept.parentFile!!.absolutePath))
        val binding = scanned.binding!!
        if (!(binding.c as View).isEnabled) (binding.e as View).performClick()
        (binding.c as View).performClick()
        assertTrue(AppLauncher.runUntil(10) { !empty.exists() })
        assertTrue(kept.exists())
    }
}
