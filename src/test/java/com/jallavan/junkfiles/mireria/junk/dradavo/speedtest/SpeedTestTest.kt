package com.jallavan.junkfiles.mireria.junk.dradavo.speedtest

import android.app.Activity
import android.net.ConnectivityManager
import android.os.Looper
import android.widget.TextView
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
import java.text.NumberFormat
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class SpeedTestTest {
    /**
     * The speed test finds the (local) server, pings, downloads and uploads, then the result
     * shows the ping and the rates the server served at, in English and in German.
     */
    @Test
    fun speedTestMeasuresAgainstServerThenShowsResult() {
        val server = LocalSpeedTestServer().start()
        val locale = Locale.getDefault()
        try {
            val activity = AppLauncher.launch()
            SettingsHolder.prefs().speedTestServersUrl = server.serversUrl()
            for (runLocale in listOf(Locale.US, Locale.GERMANY)) {
                Locale.setDefault(runLocale)
                AppLauncher.navController(activity).popBackStack(R.id.MainFragment, false)
                AppLauncher.navController(activity).navigate(R.id.action_NewHomeFragment_to_SpeedTestFragment)
                shadowOf(Looper.getMainLooper()).idle()
                // The system answers the app's network request: the active network is available.
                val cm = activity.getSystemService(ConnectivityManager::class.java)
                shadowOf(cm).networkCallbacks.toList().forEach { it.onAvailable(cm.activeNetwork!!) }
                assertTrue("at " + AppLauncher.currentScreen(activity) + ", server requests " + server.requestCount + ", down " + server.bytesDownloaded + ", up " + server.bytesUploaded,
                    AppLauncher.runUntil(150) { AppLauncher.currentScreen(activity) is ResultFragment })
                AppLauncher.idle(3000)
                val ping = number(activity, R.id.tv_ping)
                assertTrue("$runLocale ping $ping", ping >= LocalSpeedTestServer.LATENCY_MS && ping < 1000)
                // The server's pace in the app's unit (2^20 bits a second).
                val served = LocalSpeedTestServer.BYTES_PER_SECOND * 8 / 1048576.0
                for (id in listOf(R.id.tv_download, R.id.tv_upload)) {
                    val rate = number(activity, id)
                    assertTrue("$runLocale rate $rate, served $served", rate > served * 0.6 && rate < served * 1.5)
                }
            }
        } finally {
            Locale.setDefault(locale)
            server.stop()
        }
    }

    /** The number a result view shows, read in the current locale. */
    private fun number(activity: Activity, id: Int): Double =
        NumberFormat.getInstance().parse(activity.findViewById<TextView>(id).text.toString())!!.toDouble()
}
