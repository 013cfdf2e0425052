package app.junk

import androidx.lifecycle.lifecycleScope
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.junk.MireRiaFragment

class MireRiaCoroutine(
    private val fragment: MireRiaFragment,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    constructor(fragment: MireRiaFragment, completion: kotlin.coroutines.Continuation<*>?) : this(fragment)

    /** FragmentActionLambda's form: the continuation first, then the fragment and the dialog that led here. */
    constructor(completion: kotlin.coroutines.Continuation<*>?, fragment: MireRiaFragment, dialog: app.dialogs.BackDialogFragment) : this(fragment)

    /** As a coroutine block: opens the result screen once the back dialog is gone. */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = fragment.navigateToResult()

    fun start() {
        // Navigation waits until the fragment is at least STARTED.
        fragment.lifecycleScope.launchWhenStarted {
            fragment.navigateToResult()
        }
    }
}
