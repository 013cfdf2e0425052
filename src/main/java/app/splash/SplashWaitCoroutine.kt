/*
 * Waits for the app-open ad through SplashActivity's awaitOpenAd, passing in the activity and its
 * showOpenAd flag. The constructor's continuation argument is ignored.
 */
package app.splash

import com.jallavan.junkfiles.mireria.junk.dradavo.splash.SplashActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class SplashWaitCoroutine(private val activity: SplashActivity) : suspend (CoroutineScope) -> Unit {
    constructor(activity: SplashActivity, completion: Continuation<*>?) : this(activity)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        SplashActivity.awaitOpenAd(activity, activity.showOpenAd)
    }
}
