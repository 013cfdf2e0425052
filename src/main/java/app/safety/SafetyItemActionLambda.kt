/*
 * Handles the two per-item callbacks of the scan result list. Type 0 acts on a risky item, and any
 * other type ignores it. Acting branches on the item's own type: 1 opens the system developer
 * options screen, 2 starts uninstalling the app, and anything else launches a file coroutine on
 * the fragment's lifecycle scope. Ignoring launches a save coroutine on the IO dispatcher. Each
 * branch logs its analytics event first.
 */
package app.safety

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.lifecycleScope
import com.jallavan.junkfiles.mireria.junk.dradavo.safety.SafetyResultFragment
import settings.SettingsHolder as AppGlobals
import database.SafetyItemFrames
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import state.ScannedTopHolder
import analytics.AnalyticsLogger

internal class SafetyItemActionLambda(private val fragment: SafetyResultFragment, private val type: Int) :
    Function1<SafetyItemFrames, Unit> {
    override fun invoke(detail: SafetyItemFrames) {
        val virus = detail
        when (type) {
            0 -> {
                AnalyticsLogger.logEvent("VIRUS_RESTORE_SUC")
                when (virus.type) {
                    1 -> {
                        val safetyResultFragment = fragment
                        // Both flags are set before startActivity, so they are already in place
                        // while the developer options screen is in front.
                        safetyResultFragment.isLoaded = true
                        ScannedTopHolder.flag = true
                        safetyResultFragment.startActivity(Intent("android.settings.APPLICATION_DEVELOPMENT_SETTINGS"))
                    }
                    2 -> {
                        val app = virus.app
                        // An app row without app data does nothing.
                        if (app != null) {
                            val safetyResultFragment = fragment
                            safetyResultFragment.isAnimating = true
                            // The app being uninstalled is kept on the fragment as resultHolder
                            // while the system uninstall screen is shown.
                            safetyResultFragment.resultHolder = app
                            val intent = Intent("android.intent.action.DELETE")
                            intent.data = Uri.parse("package:" + app.pkg);
                            // NEW_TASK is added because the activity is started from
                            // AppGlobals.context() rather than from the fragment.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            AppGlobals.context().startActivity(intent);
                        }
                    }
                    else -> {
                        val file = virus.file
                        if (file != null) {
                            val safetyResultFragment = fragment
                            // The coroutine runs in the fragment's lifecycleScope, so it is
                            // cancelled if the fragment is destroyed first.
                            safetyResultFragment.lifecycleScope.launch(block = RestoreVirusFileCoroutine(file, safetyResultFragment, null) as suspend CoroutineScope.() -> Unit)
                        }
                    }
                }
            }
            else -> {
                AnalyticsLogger.logEvent("VIRUS_IGNORE_CLK")
                // This runs on Dispatchers.IO inside the fragment's lifecycleScope. It takes the
                // whole item, whatever its type.
                fragment.lifecycleScope.launch(Dispatchers.IO, block = SaveSafetyResultCoroutine(virus, fragment, null) as suspend CoroutineScope.() -> Unit)
            }
        }
    }
}
