/*
 * Runs ScanPageCoroutine for the scan fragment on the main dispatcher, so a caller on any
 * dispatcher can start it and suspend until it finishes.
 */
package app.alsalor

import com.jallavan.junkfiles.mireria.junk.dradavo.junk.alsalor.AlsaLorScanFragment
import app.view.binding.ScanPageBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AlsaLorScanCoroutine(
    fragment: AlsaLorScanFragment,
    binding: ScanPageBinding,
) = with(fragment) {
    withContext(Dispatchers.Main) { ScanPageCoroutine(fragment, binding) }
}
