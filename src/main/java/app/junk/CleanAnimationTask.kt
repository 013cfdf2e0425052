/*
 * Plays the storage-clean SVGA animation while the selected junk is cleaned on a background
 * coroutine. The caller waits at least four seconds, then for the result screen, before finishing
 * the clean.
 */
package app.junk

import android.view.View
import app.ui.similar.SvgaVideoLoader
import app.view.binding.FullCleaningBinding
import com.jallavan.junkfiles.mireria.junk.dradavo.App
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.junk.MireRiaFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout
import svga.SvgaLoader

class CleanAnimationTask(private val fragment: MireRiaFragment, private val binding: FullCleaningBinding) {

    suspend fun runCleanAnimation(scope: CoroutineScope) {
        fragment.binding?.svgaImageView?.visibility = View.VISIBLE

        fragment.binding?.svgaImageView?.let {
            SvgaLoader.decodeFromAssets(
                App.lazySecondConfig.value,
                "storage_clean.svga",
                SvgaVideoLoader(it, 0, 1)
            )
        }

        // Cleaning runs in the background while the animation plays for at least 4 seconds.
        val job = scope.async(Dispatchers.Default) {
            // After 15 s the clean is cancelled. That cancellation ends the Deferred without
            // rethrowing from join(), so the animation path still finishes.
            withTimeout(15000) {
                fragment.cleanSelectedJunk(binding)
            }
            0
        }

        // The total wait is the longer of 4 s and the clean time. A 1 s clean still waits 4 s, and
        // a 6 s clean waits 6 s.
        delay(4000)
        job.join()

        fragment.resultAwaiter.awaitShown()
        fragment.finishClean()
    }
}
