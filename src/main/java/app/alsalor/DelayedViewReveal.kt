/*
 * Reveals the cleaning screen's lottie view after a half-second pause. It can be launched directly
 * as a coroutine block or called through run.
 */
package app.alsalor

import android.view.View
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.alsalor.FullCleaningFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedViewReveal(

    private val fragment: FullCleaningFragment

) : suspend (CoroutineScope) -> Unit {

    /** The form StartCleaningCoroutine launches, with the decompiled continuation slot. */
    constructor(fragment: FullCleaningFragment, continuation: Continuation<*>?) : this(fragment)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {

        delay(500)

        // If the view binding was cleared during the delay, the null checks skip the change.
        fragment.binding ?.lottieView

            ?.visibility = View.VISIBLE

    }

}
