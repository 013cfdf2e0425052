/*
 * Robolectric test of the large-files feature. It creates sparse files of exact sizes on external
 * storage, opens the scan from home, and checks the rows held by the activity-scoped
 * StorageViewModel. It then follows the delete flow through to the result screen. The helper sized
 * sets a file's length without writing any content.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.junk.large

import android.Manifest
import android.app.Application
import android.os.Environment
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.zenbebex.StorageViewModel
import com.jallavan.junkfiles.mireria.junk.dradavo.AppLauncher
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.RandomAccessFile

@RunWith(RobolectricTestRunner::class)
class LargeFilesTest {
    /**
     * Returns the file itself so callers keep a handle to it. The "rw" mode creates the file if
     * needed, and setLength extends it, so 30L shl 20 gives 31,457,280 bytes.
     */
    private fun sized(file: File, bytes: Long) = file.apply {
        parentFile!!.mkdirs()
        RandomAccessFile(this, "rw").use { it.setLength(bytes) }
    }

    /** The home card's action lists the files of 10 MB and up, largest first; a checked one is deleted, then the result. */
    @Test
    fun scanListsOnlyLargeFiles() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Storage permissions, including manage access, are granted before launch so that the scan
        // can see the planted files.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        val activity = AppLauncher.launch()
        val root = Environment.getExternalStorageDirectory()
        // The sizes straddle the 10 MB threshold: the 30 MiB and 12 MiB files are expected, and
        // the 2 MiB pdf is not. The expected order is movie then clip, largest first.
        val movie = sized(File(root, "Movies/trip.mp4"), 30L shl 20)
        val clip = sized(File(root, "DCIM/clip.mp4"), 12L shl 20)
        sized(File(root, "Download/notes.pdf"), 2L shl 20)
        val nav = AppLauncher.navController(activity)
        nav.navigate(R.id.action_NewHomeFragment_to_LargeFilesScanFragment)
        assertTrue(AppLauncher.runUntil { nav.currentDestination?.id == R.id.LargeFilesFragment })
        // Header rows are dropped before comparing, leaving only the file paths and their order.
        val rows = ViewModelProvider(activity as androidx.fragment.app.FragmentActivity)[StorageViewModel::class.java].files.value!!
        assertEquals(listOf(movie.path, clip.path), rows.filter { !it.isHeader }.map { it.path })
        // Check the movie, clean, confirm: the movie is deleted and the result opens.
        val list = AppLauncher.currentScreen(activity)!!.requireView()
        // Only the movie's check icon is tapped, so after confirming, the movie must be gone and
        // the clip must still exist.
        AppLauncher.rowWithText(list.findViewById(R.id.large_files_rv), "trip.mp4")!!.findViewById<android.view.View>(R.id.check_iv).performClick()
        list.findViewById<android.view.View>(R.id.fl_btn).performClick()
        AppLauncher.tapInDialog(activity, R.id.delete_btn)
        assertTrue(AppLauncher.runUntil { nav.currentDestination?.id == R.id.ResultFragment })
        assertEquals(listOf(false, true), listOf(movie.exists(), clip.exists()))
    }
}
