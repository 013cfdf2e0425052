package com.jallavan.junkfiles.mireria.junk.dradavo.speedtest

import android.app.Activity
import android.net.ConnectivityManager
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SpeedTestTest {
    /** J27: the speed test finds the (local) server, pings, downloads and uploads, then shows the result. */
    @Test
    fun speedTestMeasuresAgainstServerThenShowsResult() {
        val server = LocalSpeedTestServer().start()
        try {
            val activity = AppLauncher.launch()
            SettingsHolder.prefs().speedTestServersUrl = server.serversUrl()
            host(activity).navController.navigate(R.id.action_NewHomeFragment_to_SpeedTestFragment)
            shadowOf(Looper.getMainLooper()).idle()
            // The system answers the app's network request: the active network is available.
            val cm = activity.getSystemService(ConnectivityManager::class.java)
            shadowOf(cm).networkCallbacks.toList().forEach { it.onAvailable(cm.activeNetwork!!) }
            assertTrue("at " + current(activity) + ", server requests " + server.requestCount + ", down " + server.bytesDownloaded + ", up " + server.bytesUploaded,
                idleUntil(1500) { current(activity) is ResultFragment })
            assertTrue(server.bytesDownloaded > 0)
            assertTrue(server.bytesUploaded > 0)
        } finally {
            server.stop()
        }
    }
}

private fun host(a: Activity) = (a as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
private fun current(a: Activity) = host(a).childFragmentManager.primaryNavigationFragment

/** Runs the main looper in 100 ms steps (letting background threads work meanwhile) until cond holds. */
private fun idleUntil(steps: Int = 300, cond: () -> Boolean): Boolean {
    repeat(steps) {
        if (cond()) return true
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
    return cond()
}
