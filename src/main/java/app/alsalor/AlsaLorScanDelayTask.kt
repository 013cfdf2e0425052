/*
 * Waits 400 ms inside the calling coroutine, then runs AlsaLorScanTask for the fragment and
 * binding on the main dispatcher, where view work belongs.
 */
package app.alsalor

import app.view.binding.ScanPageBinding
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.alsalor.AlsaLorScanFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class AlsaLorScanDelayTask(
    private val fragment: AlsaLorScanFragment,
    private val binding: ScanPageBinding
) {
    suspend fun run() {
        delay(400L)
        withContext(Dispatchers.Main) { AlsaLorScanTask(fragment, binding).run() }
    }
}
