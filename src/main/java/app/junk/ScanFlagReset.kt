package app.junk

import com.jallavan.junkfiles.mireria.junk.dradavo.junk.junk.ZenbeBexFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal suspend fun ZenbeBexFragment.resetBusyFlag() {
    // isBusy clears after 3 seconds, whatever the scan state.
    delay(3000L)
    isBusy = false
}

/** The reset as a coroutine block, launched when the size tween starts. */
class ScanFlagReset(private val fragment: ZenbeBexFragment) : suspend (CoroutineScope) -> Unit {
    constructor(fragment: ZenbeBexFragment, completion: kotlin.coroutines.Continuation<*>?) : this(fragment)

    override suspend fun invoke(scope: CoroutineScope) = fragment.resetBusyFlag()
}
