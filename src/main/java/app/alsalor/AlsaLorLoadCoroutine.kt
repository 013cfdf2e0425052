/*
 * Passes loadAndShow an AdLoadingAnimator run as adPos, a restart of StartCleaningCoroutine as
 * onCleanDone, and a no-op provider as onLoadFailed.
 */
package app.alsalor

import com.jallavan.junkfiles.mireria.junk.dradavo.junk.alsalor.FullCleaningFragment
import zenbebex.CleanCallbacks as ServiceFactory

internal suspend fun AlsaLorLoadCoroutine(fragment: FullCleaningFragment) =
    with(fragment) {
        // This one instance is passed as both onShow and onFail.
        val showingStateProvider = ScanUiLambda(fragment, 1)
        loadAndShow(
            adPos = { AdLoadingAnimator(fragment).run() },
            onCleanDone = { (StartCleaningCoroutine(fragment, null) as suspend () -> Any?).invoke() },
            onShow = showingStateProvider,
            onLoadFailed = ServiceFactory.noopProvider,
            onFail = showingStateProvider
        )
    }
