package app.splash

import android.widget.ProgressBar
import androidx.navigation.y_2

/**
 * Progress updates of the loading bar on the 0 to 4000 scale. Kind 1 is the short run while an
 * open ad is cached: it only moves the bar; the coroutine that started it finishes the loading
 * once the same second has passed.
 */
class SplashProgressListener(
    private val binding: y_2,
    private val kind: Int
) : (Int) -> Unit {
    override fun invoke(progress: Int) {
        val bar = binding.d as ProgressBar
        if (bar.progress != progress) bar.progress = progress
    }
}
