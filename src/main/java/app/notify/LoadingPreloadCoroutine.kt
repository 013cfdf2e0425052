package app.notify

import com.jallavan.junkfiles.mireria.junk.dradavo.notify.LoadingActivity

internal suspend fun LoadingActivity.loadingPreload() {
    // Reads loadingSucceeded once and passes that value to awaitAndFinish.
    val ok = loadingSucceeded
    awaitAndFinish(ok)
}
