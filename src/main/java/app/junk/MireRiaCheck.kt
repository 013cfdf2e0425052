package app.junk

import com.jallavan.junkfiles.mireria.junk.dradavo.junk.junk.MireRiaFragment
import androidx.lifecycle.lifecycleScope

internal suspend fun MireRiaFragment.startCleanFlow() {
    // startType 1 deletes the checked items; any other value finishes directly.
    if (startType == 1) {
        // The catch covers only the launch; errors inside the launched block are not caught here.
        try {
            binding?.let {
                lifecycleScope.launchWhenStarted {
                    cleanSelectedJunk(it)
                    // The checked files are gone: the finished state, the ad and the result follow.
                    finishClean()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    } else {
        finishClean()
    }

}

/** The clean flow as a coroutine block, launched when the clean screen's view is created. */
class MireRiaCheck(private val fragment: MireRiaFragment) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    constructor(fragment: MireRiaFragment, completion: kotlin.coroutines.Continuation<*>?) : this(fragment)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = fragment.startCleanFlow()
}
