package com.jallavan.junkfiles.mireria.junk.dradavo.safety

import android.app.AppOpsManager
import android.os.Process
import android.os.Environment
import android.os.Looper
import common.VirusRepositoryHolder
import androidx.test.core.app.ApplicationProvider
import com.jallavan.junkfiles.mireria.junk.dradavo.AppLauncher
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.view.ViewGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SafetyScanTest {
    /**
     * The safety scan loads, the deep scan is chosen, the engine rates the apps and storage, and
     * the result lists the risky app and file; deleting the file and uninstalling the app (the user
     * comes back from the system's uninstall screen) take them off the lists.
     */
    @Test
    fun deepSafetyScanFindsRiskyFileOnStorage() {
        // What would crash the app on a device (an exception no one catches on the main thread).
        val crashes = mutableListOf<Throwable>()
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes.add(e) }
        // An app from outside a store that asks to send and read text messages.
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>().packageManager).installPackage(PackageInfo().apply {
            packageName = "com.example.smsfree"
            requestedPermissions = arrayOf("android.permission.SEND_SMS", "android.permission.READ_SMS")
            applicationInfo = ApplicationInfo().apply { packageName = "com.example.smsfree"; nonLocalizedLabel = "Free SMS" }
        })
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
        assertEquals(listOf("com.example.smsfree"), VirusRepositoryHolder.get().appList.map { it.pkg })
        val list = activity.findViewById<ViewGroup>(R.id.rv_list)
        assertTrue(AppLauncher.visibleTexts(list).toString(), AppLauncher.runUntil(5) { AppLauncher.rowWithText(list, bad.path) != null })

        AppLauncher.rowWithText(list, bad.path)!!.findViewById<android.view.View>(R.id.uninstall_btn).performClick()
        assertTrue(AppLauncher.runUntil(5) { !bad.exists() && VirusRepositoryHolder.get().fileList.isEmpty() })

        AppLauncher.rowWithText(list, "Free SMS")!!.findViewById<android.view.View>(R.id.uninstall_btn).performClick()
        assertEquals(Intent.ACTION_DELETE, shadowOf(activity.application).nextStartedActivity.action)
        // The system uninstalls the app and the user comes back to the result.
        shadowOf(activity.packageManager).removePackage("com.example.smsfree")
        Activity::class.java.getDeclaredMethod("performPause").apply { isAccessible = true }.invoke(activity)
        Activity::class.java.getDeclaredMethod("performResume", Boolean::class.javaPrimitiveType, String::class.java)
            .apply { isAccessible = true }.invoke(activity, false, "back from uninstall")
        assertTrue(AppLauncher.runUntil(5) { VirusRepositoryHolder.get().appList.isEmpty() })
        assertEquals(emptyList<Throwable>(), crashes)
    }
}
