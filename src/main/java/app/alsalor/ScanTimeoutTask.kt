/*
 * Limits the media scan to 60 seconds. When time runs out, withTimeout cancels the scan and run
 * throws TimeoutCancellationException.
 */
package app.alsalor

import com.jallavan.junkfiles.mireria.junk.dradavo.junk.alsalor.AlsaLorScanFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withTimeout

class ScanTimeoutTask(
    private val fragment: AlsaLorScanFragment,
    private val stopFlag: Ref.BooleanRef
) {

    suspend fun run() {
        withTimeout(60000L) {
            MediaFileScanner(fragment, stopFlag).scan()
        }
    }
}
