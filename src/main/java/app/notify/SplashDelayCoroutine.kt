/*
 * Runs the shorter loading path. It swaps the Lottie view to a static splash image and runs a
 * one-second progress animation from 0 to 4000 through SplashProgressListener. After the same
 * second it calls onLoadingSucceeded directly, and SplashDelayCoroutine wraps this as a suspend
 * lambda.
 */
package app.notify

import analytics.NavigationHelper
import androidx.navigation.y_2
import app.splash.SplashProgressListener
import com.airbnb.lottie.LottieAnimationView
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.notify.LoadingActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

suspend fun com.jallavan.junkfiles.mireria.junk.dradavo.notify.LoadingActivity.splashDelay(
    binding: y_2
) {
    (binding.c as LottieAnimationView).setImageResource(R.drawable.ic_splash_no_anim)
    // The animator is not stored on the activity, so nothing here can cancel it.
    NavigationHelper.animation(this, 0, 4000, 1000L, listener = SplashProgressListener(binding, 1)).start()
    delay(1000)
    onLoadingSucceeded()
}

/** The short loading screen with an ad cached, as a coroutine body: runs [splashDelay]. */
class SplashDelayCoroutine(
    private val binding: y_2,
    completion: Continuation<*>?,
    private val activity: LoadingActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.splashDelay(binding)
}
