/*
 * Covers the app monitor's two tabs against a faked package manager. Setup grants usage access and
 * storage, writes two APK files and maps each path to archive info. Only com.example.notes is
 * installed, with a launcher activity labelled Pocket Notes. After navigating to the scan the test
 * waits for AppMonitorFragment and checks that selecting the Pocket Notes row enables Uninstall.
 * It then switches to the APK tab, where each file falls in the installed or the not-installed
 * group. Only the not-installed file is checked and deleted, and the installed one must remain.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.appmonitor

import android.Manifest
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import androidx.test.core.app.ApplicationProvider
import com.jallavan.junkfiles.mireria.junk.dradavo.AppLauncher
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class AppMonitorTest {
    /**
     * With usage access the monitor scan opens the apps tab listing the installed launcher apps;
     * checking one enables Uninstall. The APK tab lists installed and not-installed APK files and
     * deletes the checked ones.
     */
    @Test
    fun scanListsInstalledApps() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Usage access is granted as a permission on the shadowed application.
        shadowOf(app).grantPermissions(Manifest.permission.PACKAGE_USAGE_STATS)
        val root = AppLauncher.grantStorage()
        // grantStorage grants the storage permissions and redirects storage; grantAllFilesAccess
        // also sets the manage_external_storage app-op to allowed.
        AppLauncher.grantAllFilesAccess()
        // Two APK files: one of the installed app, one of an app that is not installed.
        val installedApk = AppLauncher.makeFile(root, "Download/notes.apk")
        val otherApk = AppLauncher.makeFile(root, "Download/game.apk")
        // Each archive's package name decides its group: notes matches the installed package, game
        // matches nothing.
        for ((file, pkg) in listOf(installedApk to "com.example.notes", otherApk to "com.example.game")) {
            shadowOf(app.packageManager).setPackageArchiveInfo(file.path, PackageInfo().apply {
                packageName = pkg
                applicationInfo = ApplicationInfo().apply { packageName = pkg }
            })
        }
        // The nonLocalizedLabel supplies the name the apps tab lists.
        val info = PackageInfo().apply {
            packageName = "com.example.notes"
            applicationInfo = ApplicationInfo().apply { packageName = "com.example.notes"; nonLocalizedLabel = "Pocket Notes" }
        }
        shadowOf(app.packageManager).installPackage(info)
        // The activity and its MAIN/LAUNCHER filter make the package show up in launcher-activity
        // queries, not just as installed.
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName("com.example.notes", "com.example.notes.Main"))
        shadowOf(app.packageManager).addIntentFilterForActivity(ComponentName("com.example.notes", "com.example.notes.Main"),
            android.content.IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        val activity = AppLauncher.launch()
        val nav = AppLauncher.navController(activity)
        nav.navigate(R.id.AppMonitorScanFragment)
        // runUntil's default gives the scan up to 60 s of looper time to move on to
        // AppMonitorFragment.
        assertTrue(AppLauncher.runUntil { nav.currentDestination?.id == R.id.AppMonitorFragment })
        assertTrue(AppLauncher.runUntil { AppLauncher.visibleTexts(activity.window.decorView).contains("Pocket Notes") })

        val uninstall = activity.findViewById<TextView>(R.id.uninstall_btn)
        // Uninstall stays disabled until a row is selected.
        assertFalse(uninstall.isEnabled)
        AppLauncher.rowWithText(activity.findViewById<RecyclerView>(R.id.recyclerView), "Pocket Notes")!!.performClick()
        assertTrue(uninstall.isEnabled)

        // The APK tab is found by its title text rather than its position.
        val tabs = activity.findViewById<TabLayout>(R.id.tabs)
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == activity.getString(R.string.app_monitor_tab_title_apk_files) }.select()
        val apkList = activity.findViewById<ViewGroup>(R.id.expandable_list_view)
        // Waits until both file names are listed.
        assertTrue(AppLauncher.visibleTexts(apkList).toString(), AppLauncher.runUntil { AppLauncher.visibleTexts(apkList).containsAll(listOf("notes.apk", "game.apk")) })
        val groups = AppLauncher.visibleTexts(apkList)
        // Each group header is formatted with a count of 1, one file per group.
        assertTrue(groups.toString(), groups.contains(activity.getString(R.string.app_monitor_apk_group_name_installed, 1)))
        assertTrue(groups.toString(), groups.contains(activity.getString(R.string.app_monitor_apk_group_name_uninstalled, 1)))
        // The installed app's APK starts checked: uncheck it and check the other one, then delete.
        AppLauncher.rowWithText(apkList, "notes.apk")!!.performClick()
        // Idling after each click lets the list rebind before the next row is looked up.
        AppLauncher.idle(100)
        AppLauncher.rowWithText(apkList, "game.apk")!!.performClick()
        AppLauncher.idle(100)
        activity.findViewById<TextView>(R.id.delete_btn).performClick()
        AppLauncher.idle(100)
        // The confirm dialog is looked up among the current screen's child fragments, not the nav
        // host's as in tapInDialog.
        val dialog = AppLauncher.currentScreen(activity)!!.childFragmentManager.fragments.filterIsInstance<DialogFragment>().first()
        dialog.requireView().findViewById<android.view.View>(R.id.delete_btn).performClick()
        // Waits until the file is gone and the list has refreshed without it.
        assertTrue(AppLauncher.runUntil { !otherApk.exists() && !AppLauncher.visibleTexts(apkList).contains("game.apk") })
        // notes.apk was unchecked, so its file and row must survive the delete.
        assertTrue(installedApk.exists())
        assertTrue(AppLauncher.visibleTexts(apkList).contains("notes.apk"))
    }
}
