/*
 * Pauses for one second, waits for the fragment's fail dialog to close if it is showing, and then
 * opens the result screen with from_type 14.
 */
package app.speedtest

import analytics.NavigationHelper
import app.dialogs.WifiDialog
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.speedtest.SpeedTestFragment
import bundles.SafetyRepositoryHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class NavigateToResultCoroutine(val fragment: SpeedTestFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        delay(1000)
        val dialog = fragment.failDialog as WifiDialog
        // Wait until a visible dialog has been dismissed
        suspendCancellableCoroutine<Boolean> { continuation ->
            if (dialog.isAdded && dialog.isVisible) {
                // This replaces the dialog's onDismiss with a hook that resumes the wait. The
                // isActive check keeps a cancelled wait or a second dismissal from resuming again.
                // A dialog that is not added or not visible resumes at once, so navigation is
                // never blocked on it.
                dialog.onDismiss = {
                    if (continuation.isActive) continuation.resume(true)
                }
            } else {
                continuation.resume(true)
            }
        }
        com.bumptech.glide.c_2.h(fragment)?.let {
            NavigationHelper.navigateWithArgs(it, R.id.action_SpeedTestFragment_to_ResultFragment,
                SafetyRepositoryHolder.createBundle("from_type" to 14), 12)
        }
    }
}
