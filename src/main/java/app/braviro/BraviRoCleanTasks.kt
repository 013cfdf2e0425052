package app.braviro

import android.app.ActivityManager
import android.content.Context
import android.view.View
import android.widget.TextView
import analytics.NavigationHelper
import androidx.fragment.app.activityViewModels
import app.zenbebex.StorageViewModel
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.braviro.BraviRoCleanFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The boost itself: asks the system to stop the background processes of the apps the boost scan
 * left selected. Apps the system refuses (or a missing permission) are skipped.
 */
internal fun BraviRoCleanFragment.stopSelectedApps() {
    val ctx = context ?: return
    val manager = ctx.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager? ?: return
    val model by activityViewModels<StorageViewModel>()
    for (item in model.usageItems) {
        val pkg = item.path ?: continue
        if (!item.selected) continue
        try {
            manager.killBackgroundProcesses(pkg)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/**
 * The clean page's run: the cleaning SVGA with its tip for three seconds, then the finish step
 * (which stops the apps and goes on to the interstitial and the result).
 */
internal suspend fun BraviRoCleanFragment.runCleanFlow() {
    binding?.apply {
        (tvProgress as TextView).text = getString(R.string.cleaning)
        lottieView.visibility = View.INVISIBLE
        svgaView.visibility = View.VISIBLE
        NavigationHelper.playSvga(svgaView, "storage_clean.svga")
    }
    delay(3000L)
    cleanFinish()
}

/** The clean page's start task, launched when its view is started. */
class BraviRoCleanLaunchCoroutine(val fragment: BraviRoCleanFragment) : suspend (CoroutineScope) -> Unit {
    constructor(fragment: BraviRoCleanFragment, continuation: kotlin.coroutines.Continuation<*>?) : this(fragment)

    override suspend fun invoke(scope: CoroutineScope) = fragment.runCleanFlow()
}

/**
 * Follows the start of the interstitial step (BraviRoCleanStartCoroutine): the ad loading layout
 * over the page for 1.7 s, the tip line and animations hidden meanwhile.
 */
class BraviRoCleanFollowUpCoroutine(val fragment: BraviRoCleanFragment) : suspend (CoroutineScope) -> Unit {
    constructor(fragment: BraviRoCleanFragment, continuation: kotlin.coroutines.Continuation<*>?) : this(fragment)

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.binding?.let {
            it.cleanTipsTv.visibility = View.GONE
            it.adLoadingLayout.visibility = View.VISIBLE
            it.lottieView.visibility = View.INVISIBLE
            it.svgaView.visibility = View.INVISIBLE
            it.adLoadingLayout.start()
        }
        delay(1700L)
        fragment.binding?.adLoadingLayout?.visibility = View.GONE
    }
}

/** The step once the interstitial is ready: the ad loading layout goes away. */
class BraviRoCleanAdReady(val fragment: BraviRoCleanFragment) : suspend () -> Unit {
    constructor(fragment: BraviRoCleanFragment, continuation: kotlin.coroutines.Continuation<*>?) : this(fragment)

    override suspend fun invoke() {
        fragment.binding?.adLoadingLayout?.visibility = View.GONE
    }
}
