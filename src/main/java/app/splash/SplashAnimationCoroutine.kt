/*
 * Shows the splash's static end state: it swaps the animation view to a fixed image and trades the
 * first progress bar and the text for the second progress bar. After one second it hands control
 * back to the activity.
 */
package app.splash

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.navigation.y_2
import com.airbnb.lottie.LottieAnimationView
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.splash.SplashActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

class SplashAnimationCoroutine(
    private val binding: y_2,
    private val activity: SplashActivity
) : suspend (CoroutineScope) -> Unit {
    /**
     * The continuation argument is ignored.
     */
    constructor(binding: y_2, completion: Continuation<*>?, activity: SplashActivity) : this(binding, activity)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        (binding.c as LottieAnimationView).setImageResource(R.drawable.ic_splash_no_anim)
        (binding.d as ProgressBar).visibility = View.GONE
        (binding.f as TextView).visibility = View.GONE
        (binding.e as ProgressBar).visibility = View.VISIBLE
        // delay is cancellable, so if the scope is cancelled during this second, finishSplash is
        // not called.
        delay(1000L)
        activity.finishSplash()
    }
}
