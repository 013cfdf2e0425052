package app.alsalor

import com.jallavan.junkfiles.mireria.junk.dradavo.junk.alsalor.FullCleaningFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Runs once the interstitial step is over (shown or failed): waits for a showing leave dialog to
 * close, then opens the result screen and stops the clean animation.
 */
class CleaningJobLambda(private val fragment: FullCleaningFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AlsaLorFinishCoroutine(fragment)
    }
}
