package app.splash

import com.jallavan.junkfiles.mireria.junk.dradavo.splash.SplashActivity

class SplashWaitCoroutine(private val activity: SplashActivity) {
    suspend fun run() {
        // Suspends until awaitOpenAd returns, passing in the activity's showOpenAd setting.
        SplashActivity.awaitOpenAd(activity, activity.showOpenAd)
    }
}
