/*
 * Waits until the back dialog is shown, queues the result-screen navigation for when the fragment
 * resumes, then stops the animation.
 */
package app.alsalor

import androidx.lifecycle.lifecycleScope
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.alsalor.FullCleaningFragment

internal suspend fun AlsaLorFinishCoroutine(fragment: FullCleaningFragment) =
    with(fragment) {
        backDialog().awaitShown()
        lifecycleScope.launchWhenResumed { NavigateToResultCoroutine(fragment) }
        stopAnimation()
    }
