/*
 * Plays the battery clean page's finish sequence. It swaps the progress UI for a finished label
 * and ok animation, waits two seconds, then hands off to the rating and navigation step once the
 * fragment is started.
 */
package app.device.ui

import android.view.View
import android.widget.TextView
import analytics.NavigationHelper
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.jallavan.junkfiles.mireria.junk.dradavo.AppToolbar
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.device.DeviceCleanFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

suspend fun showFinishedJob(fragment: DeviceCleanFragment) {
    val binding = fragment.binding
    // With no binding the view changes are skipped, but the delay and hand-off still run.
    if (binding != null) {
        val progressCount = binding.progressText as TextView
        progressCount.visibility = View.INVISIBLE

        val finishedValue = fragment.getString(R.string.finished)
        val tvValue = binding.statusText as TextView
        tvValue.text = finishedValue

        val toolbar = binding.toolbar as AppToolbar
        toolbar.visibility = View.INVISIBLE
        fragment.initialized = false

        val animationOk = binding.animationView as LottieAnimationView
        animationOk.visibility = View.VISIBLE
        NavigationHelper.playAnimation(animationOk, "ok.json", 1)
    }

    delay(2000L)
    // launchWhenStarted pauses the block while the lifecycle is below STARTED, so the waiting and
    // navigation do not proceed while the fragment is in the background.
    fragment.lifecycleScope.launchWhenStarted {
        fragment.pendingTask.awaitShown()
        // The binding is read again afterwards, since it may have been cleared during the awaits,
        // before the animation is hidden.
        fragment.awaitRatingAndNavigate()
        (fragment.binding?.animationView as LottieAnimationView?)?.visibility = View.GONE
    }
}

/**
 * The battery clean page's form of [showFinishedJob]: a block launched on its lifecycle scope,
 * constructed with the continuation slot the compiler's coroutine class had (always null).
 */
class ShowFinishedJob(private val fragment: DeviceCleanFragment) : suspend (CoroutineScope) -> Unit {
    /**
     * Accepts and discards the continuation, so both constructors produce the same job.
     */
    constructor(fragment: DeviceCleanFragment, completion: Continuation<*>?) : this(fragment)

    override suspend fun invoke(scope: CoroutineScope) = showFinishedJob(fragment)
}
