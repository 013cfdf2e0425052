package app.notify

import com.jallavan.junkfiles.mireria.junk.dradavo.notify.LoadingActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal suspend fun LoadingActivity.loadingPreload() {
    // Reads loadingSucceeded once and passes that value to awaitAndFinish.
    val ok = loadingSucceeded
    awaitAndFinish(ok)
}

/** The wait after the notification-permission request as a coroutine body: runs [loadingPreload]. */
class LoadingPreloadCoroutine(
    private val activity: LoadingActivity,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.loadingPreload()
}
