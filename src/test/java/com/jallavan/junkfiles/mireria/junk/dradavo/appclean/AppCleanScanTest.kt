package com.jallavan.junkfiles.mireria.junk.dradavo.appclean

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.fragment.app.FragmentActivity
import app.zenbebex.StorageViewModel
import com.jallavan.junkfiles.mireria.junk.dradavo.AppLauncher
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppCleanScanTest {
    /** J16: the WhatsApp clean (SCAN_TYPE 1, as the home card opens it) finds the files in WhatsApp's media folder, each once. */
    @Test
    fun whatsAppScanFindsItsMedia() {
        val root = AppLauncher.grantStorage()
        val media = "Android/media/com.whatsapp/WhatsApp/Media/"
        val image = AppLauncher.makeFile(root, media + "WhatsApp Images/IMG-20240101-WA0001.jpg")
        val voice = AppLauncher.makeFile(root, media + "WhatsApp Voice Notes/PTT-20240101-WA0001.opus")
        val other = AppLauncher.makeFile(root, "Pictures/holiday.jpg")
        val activity = AppLauncher.launch()
        AppLauncher.navController(activity).navigate(R.id.action_NewHomeFragment_to_AppCleanScanFragment, bundleOf("SCAN_TYPE" to 1))
        assertTrue(AppLauncher.runUntil(60) { AppLauncher.currentScreen(activity) is AppCleanScannedFragment })
        val found = ViewModelProvider(activity as FragmentActivity)[StorageViewModel::class.java].tempList.map { it.filePath }
        assertTrue(found.toString(), found.contains(image.absolutePath) && found.contains(voice.absolutePath))
        assertFalse(found.contains(other.absolutePath))
        assertEquals(found.distinct(), found)
    }
}
