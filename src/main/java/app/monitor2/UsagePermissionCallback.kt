/*
 * Handles button clicks from the two dialogs that ScanFragmentFactory builds for
 * AppMonitorScanFragment, with kind choosing which dialog. Each call gets the dialog as p1 and a
 * numeric button code as p2; codes the branch does not handle are ignored. Kind 0 handles the back
 * dialog, and any other kind handles the usage-permission dialog, which can send the user to
 * system settings.
 */
package app.monitor2

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import analytics.AnalyticsLogger
import app.dialogs.BackDialogFragment
import app.dialogs.UsagePermissionDialog
import views.ViewFinder
import androidx.lifecycle.lifecycleScope
import com.jallavan.junkfiles.mireria.junk.dradavo.MainActivity
import com.jallavan.junkfiles.mireria.junk.dradavo.appmonitor.fragment.AppMonitorScanFragment
import kotlin.jvm.internal.Lambda

class UsagePermissionCallback(
    private val fragment: AppMonitorScanFragment,
    private val kind: Int
) : Lambda<Unit>(2), (@ParameterName("p1") Any?, @ParameterName("p2") Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                val dialog = p1 as BackDialogFragment
                // p2 must be a Number, or the cast throws ClassCastException; only codes 1 and 2
                // do anything here.
                when ((p2 as Number).toInt()) {
                    1 -> {
                        dialog.dismissSafely()
                    }

                    2 -> {
                        dialog.dismissSafely()
                        // Navigation waits until the fragment is at least started, so it does not
                        // run while the fragment is in the background.
                        fragment.lifecycleScope.launchWhenStarted {
                            NavigateToMainCoroutine(
                                fragment, null
                            ).invokeSuspend(Unit)
                        }
                    }
                }
            }

            else -> {
                val dialog = p1 as UsagePermissionDialog
                when ((p2 as Number).toInt()) {
                    1 -> {
                        AnalyticsLogger.logEvent("USAGE_PERM_CLK")
                        // Marks that the fragment should check the permission again on its next
                        // resume.
                        fragment.resumeCheckPending = true
                        dialog.context?.run {
                            ViewFinder.usageCheckPending = true
                            ViewFinder.usageCheckMode = 3
                            // After 600 ms, runs only if nothing has cleared
                            // ViewFinder.usageCheckPending or changed usageCheckMode from 3 in the
                            // meantime; it resets both flags first so the call below happens once.
                            Handler(Looper.getMainLooper()).postDelayed({
                                if (ViewFinder.usageCheckPending &&
                                    ViewFinder.usageCheckMode == 3
                                ) {
                                    ViewFinder.usageCheckPending = false
                                    ViewFinder.usageCheckMode = 0
                                    com.bumptech.glide.d_2.s(10056, MainActivity::class.java)
                                }
                            }, 600L)
                            try {
                                val intent = Intent("android.settings.USAGE_ACCESS_SETTINGS").apply {
                                    data = Uri.parse("package:$packageName")
                                    // Aims at the system Settings usage-access screen for this
                                    // package directly.
                                    component = ComponentName(
                                        "com.android.settings",
                                        "com.android.settings.Settings\$AppUsageAccessSettingsActivity"
                                    )
                                }
                                startActivity(intent)
                            } catch (e: Exception) {
                                // If the explicit screen cannot be started, the plain usage-access
                                // action is sent with no package or component.
                                startActivity(Intent("android.settings.USAGE_ACCESS_SETTINGS"))
                                e.printStackTrace()
                            }
                        }
                    }

                    3 -> {
                        AnalyticsLogger.logEvent("USAGE_PERM_CANCEL")
                        // Cancel logs the event and starts the fragment's permission check again.
                        fragment.launchPermissionCheck()
                    }
                }

            }
        }
    }
}
