package app.junk

import android.view.View
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.junk.MireRiaFragment
import kotlinx.coroutines.delay

internal suspend fun MireRiaFragment.showLottieDelayed() {
    delay(500L)
    // binding is re-read after the delay, as the view may be gone.
    binding?.lottieView?.visibility = View.VISIBLE

}

/**
 * The step once the clean's interstitial has loaded (launched by MireRiaObserverCoroutine): the
 * finished animation comes back half a second later.
 */
class LoadingViewDelay(private val fragment: MireRiaFragment) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    constructor(fragment: MireRiaFragment, completion: kotlin.coroutines.Continuation<*>?) : this(fragment)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = fragment.showLottieDelayed()
}
