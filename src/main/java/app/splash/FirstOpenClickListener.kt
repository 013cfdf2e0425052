/*
 * Handles the two buttons of the first-open permission guide, with the constructor's mode telling
 * them apart: mode 0 skips the guide, and any other mode asks for storage access. If access is
 * already held, it jumps by deep link into the junk screen of MainActivity. Otherwise it opens the
 * system grant screen or the permission dialog and sets ViewFinder flags that other code reads
 * when the user returns. After an allow click the guide is marked as no longer needed, whatever
 * the outcome.
 */
package app.splash

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.app.a_2
import androidx.navigation.NavDeepLinkBuilder
import com.bumptech.glide.d_2
import com.jallavan.junkfiles.mireria.junk.dradavo.MainActivity
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.splash.FirstOpenActivity
import settings.SettingsHolder
import compat.ColorCompat
import views.ViewFinder
import analytics.AnalyticsLogger

class FirstOpenClickListener(
    private val activity: FirstOpenActivity,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                AnalyticsLogger.logEvent("GUIDE_PERM_LATER")
                activity.skipPermissionGuide()
            }
            else -> {
                AnalyticsLogger.logEvent("GUIDE_PERM_ALLOW")
                // Set before the check, so on API 30 and above the branch below always finds it
                // true when access is missing.
                ViewFinder.guidePermissionRequested = true
                var hasPermission = true
                // On API 30 and above, access means all-files access. Below that it means the
                // WRITE_EXTERNAL_STORAGE grant.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (!Environment.isExternalStorageManager()) {
                        hasPermission = false
                    }
                } else if (ColorCompat.checkSelfPermission(
                        activity, "android.permission.WRITE_EXTERNAL_STORAGE"
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    hasPermission = false
                }

                if (hasPermission) {
                    // Builds a pending intent for MainActivity with JunkFragment as its
                    // destination in nav_graph and sends it at once. The guide activity itself is
                    // not finished here.
                    NavDeepLinkBuilder(activity).apply {
                        setGraph(R.xml.nav_graph)
                        setDestination(R.id.JunkFragment)
                        setComponentName(MainActivity::class.java)
                        createPendingIntent().send()
                    }
                    activity.overridePendingTransition(
                        R.anim.fragment_translate_right_enter,
                        R.anim.fragment_translate_right_exit
                    )
                } else {
                    // Any exception on the request path, such as no settings screen answering the
                    // intent, is caught and only printed, which leaves the user on the guide.
                    try {
                        ViewFinder.openedExternalScreen = true
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            if (ViewFinder.guidePermissionRequested) {
                                // Marks that the settings screen's result is awaited and clears
                                // the request flag.
                                ViewFinder.awaitingAllFilesResult = true
                                ViewFinder.guidePermissionRequested = false
                            }
                            val intent = Intent(
                                "android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION"
                            ).apply {
                                data = Uri.parse("package:${activity.packageName}")
                            }
                            // Request code 1001 is shared with the runtime permission request used
                            // below API 30.
                            activity.startActivityForResult(intent, 1001)
                            ViewFinder.permissionRequestSource = 1
                            // A delayed task is posted to run 600 ms after the settings screen is
                            // launched.
                            Handler(Looper.getMainLooper()).postDelayed(
                                a_2(activity, 1), 600L
                            )
                            d_2.s(
                                10053,
                                MainActivity::class.java
                            )
                        } else {
                            // Below API 30 the runtime permission dialog is shown instead, and its
                            // result comes back to the activity under request code 1001.
                            activity.requestPermissions(
                                arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"),
                                1001
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Reached after either outcome, including a caught exception. The later button
                // never clears this flag.
                SettingsHolder.getPrefs().needPermissionGuide = false
            }
        }
    }
}
