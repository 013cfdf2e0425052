/*
 * Robolectric tests of the similar-photos scan. Each test writes JPEG files under DCIM, registers
 * them with FakeMediaStore, navigates from home to the scan and compares the groups of
 * SimilarScanner.getInstance() once SimilarInfoFragment is shown. The photo helper makes
 * reproducible pictures: the same seed saved at two JPEG qualities gives look-alikes, and another
 * seed gives an unrelated picture. The first test continues through unchecking and rechecking, the
 * delete dialog and the result screen. The others cover all-black photos and files that are not
 * images.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.similar.ui

import android.Manifest
import android.app.Application
import android.graphics.Bitmap
import android.os.Environment
import androidx.test.core.app.ApplicationProvider
import androidx.lifecycle.ViewModelProvider
import app.similar.SimilarScanner
import app.similar.adapter.SimilarInfoBean
import app.zenbebex.StorageViewModel
import com.jallavan.junkfiles.mireria.junk.dradavo.AppLauncher
import com.jallavan.junkfiles.mireria.junk.dradavo.FakeMediaStore
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.util.Random

/**
 * NATIVE graphics mode makes Bitmap pixels and JPEG compression real, so the files hold actual
 * image data for the scan to compare.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SimilarPhotosTest {
    /** A 64x64 photo of random grey 8x8 blocks (the same seed gives the same picture), saved as JPEG. */
    private fun photo(file: File, seed: Long, quality: Int) = file.apply {
        parentFile!!.mkdirs()
        // A java.util.Random with a fixed seed repeats its sequence, so seed 7 gives IMG_1 and
        // IMG_2 the same block greys.
        val random = Random(seed)
        val bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888)
        // The picture has 64 blocks, drawn in row-major order with one nextInt per block. Block
        // (bx 2, by 1), for example, fills x 16 to 23 and y 8 to 15 with one grey.
        for (by in 0 until 8) for (bx in 0 until 8) {
            val grey = random.nextInt(256)
            for (y in 0 until 8) for (x in 0 until 8) bitmap.setPixel(bx * 8 + x, by * 8 + y, android.graphics.Color.rgb(grey, grey, grey))
        }
        // The quality setting changes only the compression artifacts, not the block layout, so 95
        // and 60 stay alike.
        outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
    }

    /** The similar photos card groups the look-alikes, apart from a different one; a check change sets the total, the clean ends on the result. */
    @Test
    fun scanGroupsLookalikePhotos() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // READ_MEDIA_IMAGES is added to the storage permissions for the media-index path that the
        // photo scan reads.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES)
        val activity = AppLauncher.launch()
        val camera = File(Environment.getExternalStorageDirectory(), "DCIM/Camera")
        val shot = photo(File(camera, "IMG_1.jpg"), 7, 95)
        val retake = photo(File(camera, "IMG_2.jpg"), 7, 60)
        // IMG_3 uses seed 99, a different picture. It is indexed but not kept in a variable,
        // because it must appear in no group.
        FakeMediaStore.install(shot, retake, photo(File(camera, "IMG_3.jpg"), 99, 95))
        val nav = AppLauncher.navController(activity)
        nav.navigate(R.id.action_NewHomeFragment_to_SimilarScanFragment)
        assertTrue(AppLauncher.runUntil { nav.currentDestination?.id == R.id.SimilarInfoFragment })
        val groups = SimilarScanner.getInstance().groups.filterIsInstance<SimilarInfoBean>()
        // Exactly one group is expected, holding just the two seed-7 photos. The paths are
        // compared as a set, so the order inside the group does not matter.
        assertEquals(listOf(setOf(shot.path, retake.path)), groups.map { group -> group.items.map { it.path }.toSet() })
        // Unchecking the selected photo empties the total; checked again, the delete asks for 1 and ends on the result.
        val screen = AppLauncher.currentScreen(activity)!!.requireView()
        val label = { screen.findViewById<android.widget.TextView>(R.id.tv_clean).text.toString() }
        // The label must first show a total, which means some photo is preselected.
        assertTrue(AppLauncher.runUntil(5) { label() != app.getString(R.string.junk_clean_btn) })
        val cells = screen.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_group_images)
        // The cell at index 1 is the preselected one. The end state bears this out: after the
        // delete, only shot is left, so this cell is retake.
        val selectedCheck = cells.getChildAt(1).findViewById<android.view.View>(R.id.iv_similar_check)
        selectedCheck.performClick()
        assertTrue(AppLauncher.runUntil(5) { label() == app.getString(R.string.junk_clean_btn) })
        selectedCheck.performClick()
        assertTrue(AppLauncher.runUntil(5) { label() != app.getString(R.string.junk_clean_btn) })
        screen.findViewById<android.view.View>(R.id.fl_btn).performClick()
        AppLauncher.idle(300)
        // The dialog lives in the nav host's child fragment manager, and single() also asserts
        // that only one is open.
        val dialog = AppLauncher.navHost(activity).childFragmentManager.fragments.filterIsInstance<app.dialogs.LargeFilesDeleteDialogFragment>().single()
        // The title is formatted with the count 1, the one selected photo.
        assertEquals(app.getString(R.string.full_clean_dialog_delete_title, 1), dialog.titleText)
        AppLauncher.tapInDialog(activity, R.id.delete_btn)
        assertTrue(AppLauncher.runUntil { nav.currentDestination?.id == R.id.ResultFragment })
        assertEquals(listOf(true, false), listOf(shot.exists(), retake.exists()))
        // The activity-scoped StorageViewModel must record one similar photo after the clean.
        assertEquals(1, ViewModelProvider(activity as androidx.fragment.app.FragmentActivity)[StorageViewModel::class.java].similarCount)
    }

    /** Two plain black photos (image hash 0) form one group, and the delete asks for the one photo it selects. */
    @Test
    fun blackPhotosFormOneGroup() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        AppLauncher.grantStorage()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val activity = AppLauncher.launch()
        // eraseColor paints every pixel black, and both files are compressed from this same
        // bitmap.
        val black = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(android.graphics.Color.BLACK) }
        val dark = listOf("DARK_1.jpg", "DARK_2.jpg").map { name ->
            File(Environment.getExternalStorageDirectory(), "DCIM/Night/$name").apply {
                parentFile!!.mkdirs()
                outputStream().use { black.compress(Bitmap.CompressFormat.JPEG, 95, it) }
            }
        }
        FakeMediaStore.install(*dark.toTypedArray())
        val nav = AppLauncher.navController(activity)
        nav.navigate(R.id.action_NewHomeFragment_to_SimilarScanFragment)
        assertTrue(AppLauncher.runUntil { nav.currentDestination?.id == R.id.SimilarInfoFragment })
        val groups = SimilarScanner.getInstance().groups.filterIsInstance<SimilarInfoBean>()
        // One group of both dark photos is expected, so an image hash of 0 still counts as a
        // match.
        assertEquals(listOf(dark.map { it.path }.toSet()), groups.map { group -> group.items.map { it.path }.toSet() })
        // No check is touched first, so the dialog shows the default selection: one of the two
        // photos.
        AppLauncher.currentScreen(activity)!!.requireView().findViewById<android.view.View>(R.id.fl_btn).performClick()
        AppLauncher.idle(300)
        val dialog = AppLauncher.navHost(activity).childFragmentManager.fragments.filterIsInstance<app.dialogs.LargeFilesDeleteDialogFragment>().single()
        assertEquals(app.getString(R.string.full_clean_dialog_delete_title, 1), dialog.titleText)
    }

    /** Photos that cannot be decoded are not grouped as look-alikes of each other. */
    @Test
    fun brokenPhotosAreNotGrouped() {
        AppLauncher.grantStorage()
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val activity = AppLauncher.launch()
        val camera = File(Environment.getExternalStorageDirectory(), "DCIM/Camera")
        val shot = photo(File(camera, "IMG_1.jpg"), 7, 95)
        val retake = photo(File(camera, "IMG_2.jpg"), 7, 60)
        // Each broken file's text includes its own name, so the two are not byte-identical either.
        // Only failure to decode can keep them apart.
        val broken = listOf("IMG_4.jpg", "IMG_5.jpg").map { File(camera, it).apply { writeText("not a picture $it") } }
        FakeMediaStore.install(shot, retake, *broken.toTypedArray())
        val nav = AppLauncher.navController(activity)
        nav.navigate(R.id.action_NewHomeFragment_to_SimilarScanFragment)
        assertTrue(AppLauncher.runUntil { nav.currentDestination?.id == R.id.SimilarInfoFragment })
        val groups = SimilarScanner.getInstance().groups.filterIsInstance<SimilarInfoBean>()
        // Only the real pair is grouped, and the broken files appear in no group.
        assertEquals(listOf(setOf(shot.path, retake.path)), groups.map { group -> group.items.map { it.path }.toSet() })
    }
}
