/*
 * Drives the cleaning screen's closing animation, then updates the cleaning state. It queues the
 * done coroutine for when the fragment is started. It then animates the view model's lastModified
 * value, either as a count or as a formatted size. After that it schedules a background change,
 * waits 5 seconds, and runs CleaningStateUpdater on the main thread before returning.
 */
package app.alsalor

import analytics.FileSizeFormatter
import analytics.NavigationHelper
import androidx.lifecycle.lifecycleScope
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.alsalor.FullCleaningFragment
import java.text.DecimalFormat
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AlsaLorProgressAnimator(

    private val fragment: FullCleaningFragment

) : suspend (CoroutineScope) -> Unit {

    /** The form the cleaning screen launches, with the decompiled continuation slot. */
    constructor(fragment: FullCleaningFragment, continuation: Continuation<*>?) : this(fragment)

    /**
     * This lets the class be launched directly as a coroutine block; the scope passed in is the
     * one used later to launch the state update.
     */
    override suspend fun invoke(scope: CoroutineScope) = animate(scope)

    suspend fun animate(scope: CoroutineScope) {
        val binding = fragment.binding
        if (binding != null) {
            // This is only queued and runs once the fragment's lifecycle reaches started; it does
            // not hold up the animation below.
            fragment.lifecycleScope.launchWhenStarted {
                AlsaLorDoneCoroutine(binding, fragment)
            }
        }
        val handle = fragment.binding
        if (handle != null) {
            val cleanMode = fragment.cleanMode
            // The same view-model value feeds both branches: it is a plain count when cleanMode is
            // 7, and otherwise a size that FileSizeFormatter splits into amount and unit.
            val lastModified = fragment.viewModel.lastModified.toInt()

            if (cleanMode == 7) {
                NavigationHelper.animateProgress(
                    fragment,

                    second = 0,
                    third = lastModified,
                    duration = 1500L,
                    true,
                    onUpdate = ProgressTextUpdater(handle, lastModified)
                )
            } else {

                // This gives two fixed decimals, so an amount of 1.5 is shown as 1.50 in the size
                // text.
                val df = DecimalFormat("0.00")
                val quad = FileSizeFormatter.format(fragment.viewModel.lastModified)
                NavigationHelper.animateSize(
                    fragment,
                    first = quad.amount,
                    second = 0f,
                    duration = 3000L,
                    onUpdate = SizeTextUpdater(handle, df, quad.unit, 0)
                )
            }
        }
        // It is scheduled for the same 5000 ms as the delay below, so the background change and
        // the state update happen at about the same point.
        fragment.binding?.let { NavigationHelper.runAfter(fragment, 5000L, SetBackgroundColorLambda(it, 0)) }
        delay(5000L)

        scope.launch(Dispatchers.Main) {
            // Joined so the caller continues only after the update. On the main thread, since the
            // view model publishes the pruned lists with setValue.
            (CleaningStateUpdater(fragment, null) as suspend (CoroutineScope) -> Any?).invoke(this)
        }.join()
    }
}
