package app.splash

import androidx.navigation.y_2
import com.airbnb.lottie.LottieAnimationView
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.splash.SplashActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The splash when an open ad is already cached: a still image and the short finish of the bar,
 * which times out at its end.
 */
class SplashLottieCoroutine(
    private val binding: y_2,
    completion: Continuation<*>?,
    private val activity: SplashActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (binding.c as LottieAnimationView).setImageResource(R.drawable.ic_splash_no_anim)
        activity.adLoaded = true
        SplashActivity.startProgress(activity, binding)
    }
}
