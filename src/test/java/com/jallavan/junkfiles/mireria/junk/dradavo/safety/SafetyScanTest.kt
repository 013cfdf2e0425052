package com.jallavan.junkfiles.mireria.junk.dradavo.safety

import android.app.AppOpsManager
import android.os.Process
import android.os.Environment
import android.os.Looper
import common.VirusRepositoryHolder
import com.jallavan.junkfiles.mireria.junk.dradavo.AppLauncher
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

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

        AppLauncher.navController(activity).navigate(R.id.action_NewHomeFragment_to_SafetyScanFragment)
        assertTrue(AppLauncher.runUntil(30) { AppLauncher.currentScreen(activity) is SafetyPreparedFragment })
        val prepared = AppLauncher.currentScreen(activity) as SafetyPreparedFragment
        activity.findViewById<android.view.View>(R.id.btn_scan).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        prepared.choiceDialog.requireView().findViewById<android.view.View>(R.id.enable_btn).performClick()
        assertTrue(AppLauncher.runUntil(30) { AppLauncher.currentScreen(activity) is SafetyResultFragment })
        assertTrue(VirusRepositoryHolder.get().fileList.map { it.path } == listOf(bad.path))
    }
}
