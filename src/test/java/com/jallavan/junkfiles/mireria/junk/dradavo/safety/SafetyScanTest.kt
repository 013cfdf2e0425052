package com.jallavan.junkfiles.mireria.junk.dradavo.safety

import android.app.Activity
import android.app.AppOpsManager
import android.os.Process
import android.os.Environment
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import common.VirusRepositoryHolder
import com.jallavan.junkfiles.mireria.junk.dradavo.AppLauncher
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SafetyScanTest {
    /** J28: the safety scan loads, the deep scan is chosen, the engine rates storage, and the result lists the risky file. */
    @Test
    fun deepSafetyScanFindsRiskyFileOnStorage() {
        val activity = AppLauncher.launch()
        // The user grants "all files access" (an app op on Android 11+).
        activity.getSystemService(AppOpsManager::class.java).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), activity.packageName, AppOpsManager.MODE_ALLOWED)
        val download = File(Environment.getExternalStorageDirectory(), "Download").apply { mkdirs() }
        val bad = File(download, "free_coins.apk").apply { writeText("not an installer") }
        File(download, "notes.txt").writeText("harmless")

        host(activity).navController.navigate(R.id.action_NewHomeFragment_to_SafetyScanFragment)
        assertTrue(idleUntil { current(activity) is SafetyPreparedFragment })
        val prepared = current(activity) as SafetyPreparedFragment
        activity.findViewById<android.view.View>(R.id.btn_scan).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        prepared.choiceDialog.requireView().findViewById<android.view.View>(R.id.enable_btn).performClick()
        assertTrue(idleUntil { current(activity) is SafetyResultFragment })
        assertTrue(VirusRepositoryHolder.get().fileList.map { it.path } == listOf(bad.path))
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
