package com.jallavan.junkfiles.mireria.junk.dradavo.speedtest

import android.net.ConnectivityManager
import android.os.Looper
import com.jallavan.junkfiles.mireria.junk.dradavo.AppLauncher
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.result.ResultFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import settings.SettingsHolder
import speedtest.LocalSpeedTestServer

@RunWith(RobolectricTestRunner::class)
class SpeedTestTest {
    /** J27: the speed test finds the (local) server, pings, downloads and uploads, then shows the result. */
    @Test
    fun speedTestMeasuresAgainstServerThenShowsResult() {
        val server = LocalSpeedTestServer().start()
        try {
            val activity = AppLauncher.launch()
            SettingsHolder.prefs().speedTestServersUrl = server.serversUrl()
            AppLauncher.navController(activity).navigate(R.id.action_NewHomeFragment_to_SpeedTestFragment)
            shadowOf(Looper.getMainLooper()).idle()
            // The system answers the app's network request: the active network is available.
            val cm = activity.getSystemService(ConnectivityManager::class.java)
            shadowOf(cm).networkCallbacks.toList().forEach { it.onAvailable(cm.activeNetwork!!) }
            assertTrue("at " + AppLauncher.currentScreen(activity) + ", server requests " + server.requestCount + ", down " + server.bytesDownloaded + ", up " + server.bytesUploaded,
                AppLauncher.runUntil(150) { AppLauncher.currentScreen(activity) is ResultFragment })
            assertTrue(server.bytesDownloaded > 0)
            assertTrue(server.bytesUploaded > 0)
        } finally {
            server.stop()
        }
    }
}
