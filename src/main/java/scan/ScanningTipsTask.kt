package scan

import android.view.View
import android.view.animation.Animation
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.junk.ZenbeBexFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import views.ViewFinder

/**
 * Shows the scanning tip under the junk scan panel and plays its animation again every few
 * seconds while the scan runs; the tip goes once the scan is over or the view is gone.
 */
class ScanningTipsTask(
    private val fragment: ZenbeBexFragment,
    private val animation: Animation,
) : suspend (CoroutineScope) -> Unit {
    constructor(fragment: ZenbeBexFragment, animation: Animation, completion: kotlin.coroutines.Continuation<*>?) :
        this(fragment, animation)

    override suspend fun invoke(scope: CoroutineScope) {
        while (true) {
            val binding = fragment.binding ?: return
            if (!ViewFinder.isScanning) {
                binding.llScanningTips.visibility = View.GONE
                return
            }
            binding.llScanningTips.visibility = View.VISIBLE
            binding.llScanningTips.startAnimation(animation)
            delay(TIP_PERIOD_MS)
        }
    }

    companion object {
        private const val TIP_PERIOD_MS = 3000L
    }
}
