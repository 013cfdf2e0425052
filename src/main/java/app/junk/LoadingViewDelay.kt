package app.junk

import android.view.View
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.junk.MireRiaFragment
import kotlinx.coroutines.delay

internal suspend fun MireRiaFragment.showLottieDelayed() {
    delay(500L)
    // binding is re-read after the delay, as the view may be gone.
    binding?.lottieView?.visibility = View.VISIBLE

}
