/*
 * Runs the clean page's finish step. It stops the selected apps and swaps the animation to a
 * single Lottie play of ok.json. It hides the toolbar, clears autoStart and shows the finished
 * text, then waits two seconds before the interstitial step and the move to the result page.
 */
package app.braviro

import android.view.View
import android.widget.TextView
import analytics.NavigationHelper
import com.airbnb.lottie.LottieAnimationView
import com.opensource.svgaplayer.SVGAImageView
import com.jallavan.junkfiles.mireria.junk.dradavo.AppToolbar
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.braviro.BraviRoCleanFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope

internal suspend fun BraviRoCleanFragment.cleanFinish() {
    stopSelectedApps()
    // When binding is null, all the view updates are skipped, but the delay and navigation still
    // run.
    binding?.apply {
        val lottie = ivGif as LottieAnimationView
        lottie.visibility = View.VISIBLE
        (ivSvga as SVGAImageView).visibility = View.GONE
        NavigationHelper.playAnimation(lottie, "ok.json", 1)
        (appBar as AppToolbar).visibility = View.INVISIBLE
        autoStart = false
        (tvProgress as TextView).text = getString(R.string.finished)
    }
    // Keeps the finished animation on screen for 2000 ms before the ad step.
    delay(2000L)
    // Navigation starts as a new coroutine in the fragment's lifecycle scope, not inside this
    // suspend call.
    awaitInterstitial { lifecycleScope.launch { navigateToResult() } }
}
