package app.splash

import android.widget.ProgressBar
import ads2.AppOpenAdManager
import androidx.navigation.y_2
import com.jallavan.junkfiles.mireria.junk.dradavo.splash.SplashActivity

/**
 * Progress updates of the splash bar. Kinds 0 and 1 are the first (0 to 400) and the long (400 to
 * 4000) stretch: each update polls the open-ad cache and, once an ad is there, cancels its own
 * animator and starts the short finish. Kind 2 is that finish: at 4000 the splash times out.
 */
class ProgressEndLambda(
    private val binding: y_2,
    private val activity: SplashActivity,
    private val kind: Int
) : (Int) -> Unit {
    override fun invoke(progress: Int) {
        val bar = binding.d as ProgressBar
        if (bar.progress != progress) bar.progress = progress
        when (kind) {
            0, 1 -> if (!activity.adLoaded && AppOpenAdManager.isAdAvailable()) {
                activity.adLoaded = true
                (if (kind == 0) activity.fadeAnimator else activity.lottieAnimator)?.cancel()
                SplashActivity.startProgress(activity, binding)
            }
            else -> if (progress >= 4000) activity.onTimeout()
        }
    }
}
