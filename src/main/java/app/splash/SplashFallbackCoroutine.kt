package app.splash

import analytics.NavigationHelper
import androidx.navigation.y_2
import com.jallavan.junkfiles.mireria.junk.dradavo.splash.SplashActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/**
 * The splash while no open ad is cached: 2 s from 0 to 400, then 10 s from 400 to 4000, both
 * polling for an ad. With no ad after 12 s, the splash times out.
 */
class SplashFallbackCoroutine(
    private val binding: y_2,
    completion: Continuation<*>?,
    private val activity: SplashActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.timeoutPending = true
        val first = NavigationHelper.animateProgress(activity, 0, 400, 2000L, false, null, ProgressEndLambda(binding, activity, 0))
        val second = NavigationHelper.animateProgress(activity, 400, 4000, 10000L, false, null, ProgressEndLambda(binding, activity, 1))
        activity.fadeAnimator = first
        activity.lottieAnimator = second
        first.start()
        delay(2000L)
        if (!activity.adLoaded) second.start()
        delay(10000L)
        if (!activity.adLoaded) {
            first.cancel()
            second.cancel()
            activity.onTimeout()
        }
    }
}
