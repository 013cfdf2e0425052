/*
 * Starts DuplicateFinder on picture, video and audio types within DorneNixScanFragment.TIME_RANGE,
 * reporting to the given callback. The run is limited to 60,000 ms; when that passes, withTimeout
 * throws TimeoutCancellationException out of run.
 */
package dornenix

import com.jallavan.junkfiles.mireria.junk.dradavo.similar.file.DorneNixScanFragment
import kotlinx.coroutines.withTimeout

class ScanTimeoutTask(private val fragment: DorneNixScanFragment, private val action: DorneNixScanCallback) {
    suspend fun run() {
        // Stop scan after 1 minute if it exceeds
            withTimeout(60_000) {
                DuplicateFinder.instance.start(
                    fragment.requireContext().applicationContext,
                    AnalyzedTypes.getPicVideoAudio(),
                    DorneNixScanFragment.TIME_RANGE,
                    action
                )
            }

    }
}
