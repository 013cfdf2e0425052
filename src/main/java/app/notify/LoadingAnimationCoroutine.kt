/*
 * Runs the long loading screen. An accelerating animator moves the progress bar from 0 to 2400
 * over seven seconds, and a second animator is prepared to carry it from 2400 to 4000 over five
 * seconds. Both report to ProgressUpdateListener, which can stop the first one early once an ad is
 * ready. After the seven-second wait, if loading has still not succeeded, it either asks for the
 * notification permission or hands off to awaitAndFinish.
 */
package app.notify

import android.Manifest
import android.view.animation.AccelerateInterpolator
import androidx.navigation.y_2
import analytics.NavigationHelper
import settings.SettingsHolder
import com.bumptech.glide.d_2
import com.jallavan.junkfiles.mireria.junk.dradavo.notify.LoadingActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

suspend fun com.jallavan.junkfiles.mireria.junk.dradavo.notify.LoadingActivity.loadingAnimation(
    binding: y_2
) {
    val interpolator = AccelerateInterpolator()
    // Kept on the activity so that ProgressUpdateListener case 0 can cancel it from its tick
    // callback.
    splashAnimator =
        NavigationHelper.animation(this, from = 0, to = 2400, duration = 7000L, interpolator = interpolator, listener = ProgressUpdateListener(binding, this, 0))
    // Only created here, not started; case 1 of the listener is the one that cancels it.
    progressAnimator =
        NavigationHelper.animation(this, from = 2400, to = 4000, duration = 5000L, listener = ProgressUpdateListener(binding, this, 1))
    splashAnimator?.start()
    // Matches the first animator's duration, so the check below runs about when that animation
    // would end.
    delay(7000L)
    if (!loadingSucceeded) {
        if (highSplash && d_2.b(this)) {
            resumePending = true
            SettingsHolder.preferences().update(-1)
            requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), 1)
        } else {
            // On this branch loadingSucceeded is always false.
            LoadingActivity.awaitAndFinish(this, loadingSucceeded)
        }
    }
}

/** The animated loading screen as a coroutine body: runs [loadingAnimation] on the activity. */
class LoadingAnimationCoroutine(
    private val binding: y_2,
    completion: Continuation<*>?,
    private val activity: LoadingActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.loadingAnimation(binding)
}
