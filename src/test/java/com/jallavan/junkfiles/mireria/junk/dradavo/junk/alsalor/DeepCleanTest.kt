package com.jallavan.junkfiles.mireria.junk.dradavo.junk.alsalor

import android.content.Intent
import android.view.View
import analytics.FileSizeFormatter
import com.jallavan.junkfiles.mireria.junk.dradavo.AppLauncher
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.alsalor.audio.FCAudioFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.alsalor.image.FCImagesFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.result.ResultFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.text.DecimalFormat

@RunWith(RobolectricTestRunner::class)
class DeepCleanTest {
    /**
     * The deep scan recommends an APK and an empty folder; checked and cleaned, FullCleaningFragment
     * deletes them, then the result shows the size deleted; the audio screen opens. A video tile of the
     * more tab, and of the images screen, opens the player with a content URI it may read (a file URI
     * throws on a device).
     */
    @Test
    fun deepCleanDeletesCheckedEmptyFolder() {
        val root = AppLauncher.grantStorage()
        val empty = File(root, "OldApp/thumbs").apply { mkdirs() }
        val apk = AppLauncher.makeFile(root, "Download/old.apk", 400_000)
        val doc = AppLauncher.makeFile(root, "Documents/notes.txt")
        AppLauncher.makeFile(root, "Movies/clip.mp4")
        val activity = AppLauncher.launch()
        val nav = AppLauncher.navController(activity)
        nav.navigate(R.id.action_NewHomeFragment_to_AlsaLorScanFragment)
        AppLauncher.runUntil(2) { AppLauncher.currentScreen(activity) is AlsaLorScanFragment }
        val scan = AppLauncher.currentScreen(activity) as AlsaLorScanFragment
        assertTrue(AppLauncher.runUntil(90) { scan.binding?.footerLayout?.visibility == View.VISIBLE })
        // The more tab's video grid: its tile opens the video; then back to the recommended tab.
        scan.binding!!.loadingManager.firstTabFrame.performClick()
        val videos = scan.binding!!.sectionSeven.recycler
        assertTrue(AppLauncher.runUntil(90) { videos.isShown && videos.childCount > 0 })
        videos.getChildAt(0).findViewById<View>(R.id.preview_iv).performClick()
        assertEquals(Triple(Intent.ACTION_VIEW, "content", true), AppLauncher.nextStartedView(activity))
        scan.binding!!.loadingManager.secondTabFrame.performClick()
        assertTrue(AppLauncher.runUntil(5) { scan.binding!!.sectionOne.root.isShown })
        // Recommended rows start unchecked: check the APK's row and the folder's row.
        for (name in listOf(apk.name, empty.name)) {
            val named = ArrayList<View>().also { scan.requireView().findViewsWithText(it, name, View.FIND_VIEWS_WITH_TEXT) }
            var row: View = named.first { it.id == R.id.tv_name }
            while (row.findViewById<View>(R.id.iv_check) == null) row = row.parent as View
            row.findViewById<View>(R.id.iv_check).performClick()
        }
        scan.binding!!.adContainer.performClick()
        assertTrue(AppLauncher.runUntil(5) { scan.apkPanel.value.view != null })
        scan.apkPanel.value.requireView().findViewById<View>(R.id.delete_btn).performClick()
        assertTrue(AppLauncher.runUntil(60) { AppLauncher.currentScreen(activity) is ResultFragment })
        assertFalse(empty.exists() || apk.exists())
        assertTrue(doc.exists())
        val result = AppLauncher.currentScreen(activity) as ResultFragment
        val shown = DecimalFormat("0.00").format(FileSizeFormatter.format(400_000L).size)
        AppLauncher.runUntil(5) { result.binding!!.resultSize.text.toString() == shown }
        assertEquals(shown, result.binding!!.resultSize.text.toString())
        nav.navigate(R.id.FCAudioFragment)
        assertTrue(AppLauncher.runUntil(5) { (AppLauncher.currentScreen(activity) as? FCAudioFragment)?.view != null })
        // A reload that finds no audio, then one that finds a file: the list shows again.
        val audio = AppLauncher.currentScreen(activity) as FCAudioFragment
        audio.viewModel.duplicatesState.value = emptyList()
        audio.viewModel.duplicatesState.value = listOf(app.zenbebex.FileItem(filePath = File(root, "Music/a.mp3").path, fileName = "a.mp3", size = 1000L))
        AppLauncher.runUntil(2) { audio.binding?.recyclerView?.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, audio.binding!!.recyclerView.visibility)
        nav.navigate(R.id.FCImagesFragment, androidx.core.os.bundleOf("from_type" to 1))
        assertTrue(AppLauncher.runUntil(5) { (AppLauncher.currentScreen(activity) as? FCImagesFragment)?.binding?.recyclerView?.childCount ?: 0 > 0 })
        (AppLauncher.currentScreen(activity) as FCImagesFragment).binding!!.recyclerView.getChildAt(0).findViewById<View>(R.id.preview_iv).performClick()
        assertEquals(Triple(Intent.ACTION_VIEW, "content", true), AppLauncher.nextStartedView(activity))
    }
}
