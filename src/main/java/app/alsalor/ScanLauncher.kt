/*
 * Runs the timed media scan inside its own coroutineScope, so run returns only after the scan and
 * any child coroutines finish.
 */
package app.alsalor

import com.jallavan.junkfiles.mireria.junk.dradavo.junk.alsalor.AlsaLorScanFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope

class ScanLauncher(
    private val fragment: AlsaLorScanFragment,
    private val stopFlag: Ref.BooleanRef
) {

    suspend fun run() {
        coroutineScope {
            ScanTimeoutTask(fragment, stopFlag).run()
        }
    }
}
