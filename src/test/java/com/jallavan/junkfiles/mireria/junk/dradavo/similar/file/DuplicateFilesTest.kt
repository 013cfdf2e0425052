/*
 * Robolectric tests of the app's duplicate-file scan, driven through its real screens. Each test
 * grants storage access, writes files under the emulated external storage, navigates from home to
 * the scan screen and reads the groups that DuplicateFinder.instance holds once the scanned screen
 * is reached. The files are written before that navigation, so the scan sees them. The first test
 * then uses the result screen's check icon and clean button and follows the flow to
 * FullCleaningFragment. The second test adds dangling symbolic links to show they stay out of the
 * groups.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.similar.file

import android.Manifest
import android.app.Application
import android.os.Environment
import androidx.test.core.app.ApplicationProvider
import com.jallavan.junkfiles.mireria.junk.dradavo.AppLauncher
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import dornenix.DuplicateFinder
import dornenix.FileItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DuplicateFilesTest {
    /** The duplicate files card groups the files of equal content, one copy left unchecked; the check icon sets the total, cleaning counts its size. */
    @Test
    fun scanGroupsEqualFiles() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Grants the legacy read and write permissions and all-files access on the shadow
        // application, so that permission checks for external storage pass under Robolectric.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        val activity = AppLauncher.launch()
        val root = Environment.getExternalStorageDirectory()
        // parentFile!!.mkdirs() is needed because Documents and Download may not exist on the
        // fresh emulated storage.
        val original = File(root, "Documents/report.txt").apply { parentFile!!.mkdirs(); writeText("quarterly numbers") }
        val copy = File(root, "Download/report (1).txt").apply { parentFile!!.mkdirs(); writeText("quarterly numbers") }
        // Its text differs from the pair above, so the set equality below also proves it is in no
        // group.
        File(root, "Download/other.txt").writeText("something else")
        val nav = AppLauncher.navController(activity)
        nav.navigate(R.id.action_NewHomeFragment_to_SimFileScanFragment)
        assertTrue(AppLauncher.runUntil { nav.currentDestination?.id == R.id.SimFileScannedFragment })
        // Only FileItem entries are kept, because duplicatesFiles may hold entries of other types
        // besides file rows.
        val items = DuplicateFinder.instance.duplicatesFiles.filterIsInstance<FileItem>()
        assertEquals(setOf(original.path, copy.path), items.map { it.path }.toSet())
        // Exactly one of the two equal copies starts checked for deletion, which leaves the other
        // copy in place.
        assertEquals(1, items.count { it.isChecked })
        // The check icon toggles the copy and the clean total, with no dialog.
        val screen = AppLauncher.currentScreen(activity)!!
        val checked = items.single { it.isChecked }
        // A lambda rather than a value, so each call rereads tv_clean after the latest click.
        val label = { screen.requireView().findViewById<android.widget.TextView>(R.id.tv_clean).text.toString() }
        val total = label()
        val checkIcon = AppLauncher.rowWithText(screen.requireView().findViewById(R.id.recycler_view), checked.name)!!.findViewById<android.view.View>(R.id.check_iv)
        checkIcon.performClick()
        AppLauncher.idle(300)
        // With nothing checked, the label falls back to the plain button text, which means there
        // is no total.
        assertEquals(app.getString(R.string.junk_clean_btn), label())
        // Both fragment managers are searched, because a dialog could be attached to either one.
        assertTrue((screen.childFragmentManager.fragments + screen.parentFragmentManager.fragments).none { it is androidx.fragment.app.DialogFragment })
        checkIcon.performClick()
        // Checking the copy again must restore exactly the text from before the first click.
        assertEquals(total, label())
        // Cleaning counts down from the checked copy's real size.
        screen.requireView().findViewById<android.view.View>(R.id.fl_btn).performClick()
        AppLauncher.tapInDialog(activity, R.id.delete_btn)
        assertTrue(AppLauncher.runUntil { nav.currentDestination?.id == R.id.FullCleaningFragment })
        val cleaning = AppLauncher.currentScreen(activity) as com.jallavan.junkfiles.mireria.junk.dradavo.junk.alsalor.FullCleaningFragment
        // The cleaning view model's lastModified must equal the checked file's size in bytes.
        assertEquals(checked.size, cleaning.viewModel.lastModified)
        assertTrue(!File(checked.path).exists())
    }

    /** Files that cannot be read (links whose target is gone) are not listed as copies of each other. */
    @Test
    fun unreadableFilesAreNotGrouped() {
        val root = AppLauncher.grantStorage()
        val activity = AppLauncher.launch()
        val original = AppLauncher.makeFile(root, "Documents/a.bin")
        val copy = AppLauncher.makeFile(root, "Download/b.bin")
        // The targets under gone/ are never created, so both links dangle. If the scan read them
        // as equal empty content, they would form a pair of their own.
        for (name in listOf("x.bin", "y.bin")) java.nio.file.Files.createSymbolicLink(File(root, "Download/$name").toPath(), File(root, "gone/$name").toPath())
        val nav = AppLauncher.navController(activity)
        nav.navigate(R.id.action_NewHomeFragment_to_SimFileScanFragment)
        assertTrue(AppLauncher.runUntil { nav.currentDestination?.id == R.id.SimFileScannedFragment })
        val items = DuplicateFinder.instance.duplicatesFiles.filterIsInstance<FileItem>()
        // Only the two made files are expected, so neither link may appear in any group.
        assertEquals(setOf(original.path, copy.path), items.map { it.path }.toSet())
    }
}
