/*
 * Checks the empty-folder flow. The test builds an empty folder, a second empty folder and a
 * folder holding one file under the granted storage root. It runs the scan from home and reads the
 * scanned list from the adapter. It then unchecks one row by its text, confirms the delete dialog
 * and checks on disk which folders remain, along with the count that the result screen shows.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.empty

import android.view.View
import app.dialogs.LargeFilesDeleteDialogFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.AppLauncher
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.result.ResultFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class EmptyFolderTest {
    /**
     * The empty-folder scan lists empty folders (not a folder with a file); clean deletes the
     * checked ones, not one unchecked by a tap, and the result shows how many went.
     */
    @Test
    fun scanFindsEmptyFolderAndCleanDeletesIt() {
        val root = AppLauncher.grantStorage()
        // mkdirs creates the whole chain, so thumbs must be listed as empty.
        val empty = File(root, "OldApp/cache/thumbs").apply { mkdirs() }
        val unchecked = File(root, "OldApp/stale").apply { mkdirs() }
        // The notes folder holds a file, so it must not appear in the list.
        val kept = AppLauncher.makeFile(root, "OldApp/notes/a.txt")
        val activity = AppLauncher.launch()
        AppLauncher.navController(activity).navigate(R.id.action_NewHomeFragment_to_EmptyFolderScanFragment)
        assertTrue(AppLauncher.runUntil(60) { AppLauncher.currentScreen(activity) is EmptyFolderScannedFragment })
        val scanned = AppLauncher.currentScreen(activity) as EmptyFolderScannedFragment
        // The adapter's currentList can still be empty right after the screen shows, so the test
        // waits for it to fill.
        AppLauncher.runUntil(5) { scanned.adapter.currentList.isNotEmpty() }
        val listed = scanned.adapter.currentList.map { it.item }
        assertTrue(listed.toString(), listed.contains(empty.absolutePath) && !listed.contains(kept.parentFile!!.absolutePath))
        val binding = scanned.binding!!
        if (!(binding.c as View).isEnabled) (binding.e as View).performClick()
        AppLauncher.idle(300)
        // Tapping the stale folder's name unchecks it, so the clean must keep that folder.
        AppLauncher.tapText(binding.h as View, unchecked.name)
        (binding.c as View).performClick()
        AppLauncher.idle(300)
        // single() fails unless exactly one delete dialog is open.
        val dialog = scanned.parentFragmentManager.fragments.filterIsInstance<LargeFilesDeleteDialogFragment>().single()
        dialog.requireView().findViewById<View>(R.id.delete_btn).performClick()
        assertTrue(AppLauncher.runUntil(60) { AppLauncher.currentScreen(activity) is ResultFragment })
        assertFalse(empty.exists())
        assertTrue(unchecked.exists() && kept.exists())
        val result = AppLauncher.currentScreen(activity) as ResultFragment
        // The shown count is the listed total minus the one unchecked folder. For example, three
        // listed folders give "2".
        assertEquals(activity.getString(R.string.result_empty_files_content, (listed.size - 1).toString()), result.binding!!.resultTipsTv.text.toString())
    }
}
