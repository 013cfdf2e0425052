package app.alsalor

import com.jallavan.junkfiles.mireria.junk.dradavo.junk.alsalor.FullCleaningFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The cleaning screen's flow when its source found nothing to delete (from_type 5): no progress
 * animation and no pruning, straight to the finished state and on to the result.
 */
class CleaningCompletionCoroutine(private val fragment: FullCleaningFragment) : suspend (CoroutineScope) -> Unit {

    /** The form the cleaning screen launches, with the decompiled continuation slot. */
    constructor(fragment: FullCleaningFragment, continuation: Continuation<*>?) : this(fragment)

    override suspend fun invoke(scope: CoroutineScope) {
        // Without a view there is nothing to show; the screen is left as it is.
        val binding = fragment.binding ?: return
        AlsaLorDoneCoroutine(binding, fragment)
    }
}
