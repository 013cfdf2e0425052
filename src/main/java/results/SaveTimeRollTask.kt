package results

import android.animation.ValueAnimator
import app.view.binding.CleanResultBinding
import com.jallavan.junkfiles.mireria.junk.dradavo.result.ResultFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import resultactions.CountdownTextUpdater
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

/**
 * The battery result's saved time when the count-up borrowed an hour: the display starts at
 * (hours - 1)h(startMinute)m. The first half of the animation rolls the minutes up to 60 (shown as
 * "00"), then the hour text becomes the saved hours and the second half counts the minutes from 0
 * up to the saved minutes.
 */
class SaveTimeRollTask(
    private val fragment: ResultFragment,
    private val hourText: Ref.ObjectRef<String>,
    private val startHour: Ref.IntRef,
    private val binding: CleanResultBinding,
    private val minuteText: Ref.ObjectRef<String>,
    private val startMinute: Ref.IntRef,
    private val minutes: Long
) : suspend (CoroutineScope) -> Unit {

    constructor(
        fragment: ResultFragment,
        hourText: Ref.ObjectRef<String>,
        startHour: Ref.IntRef,
        binding: CleanResultBinding,
        minuteText: Ref.ObjectRef<String>,
        startMinute: Ref.IntRef,
        minutes: Long,
        completion: Continuation<*>?
    ) : this(fragment, hourText, startHour, binding, minuteText, startMinute, minutes)

    override suspend fun invoke(scope: CoroutineScope) {
        val half = fragment.animDuration / 2
        val roll = ValueAnimator.ofInt(startMinute.element, 60)
        roll.addUpdateListener(CountdownTextUpdater(minuteText, binding, hourText, 1))
        roll.duration = half
        roll.start()
        delay(half)
        hourText.element = (startHour.element + 1).toString()
        val rest = ValueAnimator.ofInt(0, minutes.toInt())
        // Kind 2 always pads one zero, which fits single-digit minutes; kind 0 pads as needed.
        rest.addUpdateListener(CountdownTextUpdater(minuteText, binding, hourText, if (minutes < 10L) 2 else 0))
        rest.duration = half
        rest.start()
    }
}
