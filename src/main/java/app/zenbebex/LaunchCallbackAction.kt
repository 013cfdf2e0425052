/*
 * Launches the optional callback in the fragment's lifecycleScope, after 200 ms when kind is 0 and
 * at once for any other kind.
 */
package app.zenbebex

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LaunchCallbackAction(
    private val fragment: StoragePermissionFragment,
    private val callback: (() -> Unit)?,
    private val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            // Runs the callback after a short delay.
            0 -> fragment.lifecycleScope.launch {
                delay(200L)
                // lifecycleScope is cancelled when the fragment is destroyed, so a callback still
                // waiting on the delay then never runs.
                callback?.invoke()
            }

            else -> fragment.lifecycleScope.launch {
                callback?.invoke()
            }
        }
    }
}
