/*
 * Formats each Int emitted by a ValueAnimator as minutes and writes "<hour>h<minute>m" into
 * valueText. The minute string is stored in the shared sMinute Ref, so other holders of that Ref
 * see the last value written. The hour is read from sHour and never changed here.
 */
package resultactions

import android.animation.ValueAnimator
import app.view.binding.CleanResultBinding
import kotlin.jvm.internal.Ref

class CountdownTextUpdater(
    private val sMinute: Ref.ObjectRef<String>,
    private val holder: CleanResultBinding,
    private val sHour: Ref.ObjectRef<String>,
    private val `$externalId`: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (`$externalId`) {
            0 -> {
                val value = animation.animatedValue as Int
                // Values below 10 get a leading zero: with sHour "2", 7 shows "2h07m" and 12 shows
                // "2h12m".
                sMinute.element = if (value < 10) "0$value" else value.toString()
                holder.valueText.text = "${sHour.element}h${sMinute.element}m"
            }

            1 -> {
                val value = animation.animatedValue as Int
                sMinute.element = when {
                    // A value of 60 is shown as "00", so with sHour "1" the text becomes "1h00m".
                    value == 60 -> "00"
                    value < 10 -> "0$value"
                    else -> value.toString()
                }
                holder.valueText.text = "${sHour.element}h${sMinute.element}m"
            }

            else -> {
                val value = animation.animatedValue as Int
                sMinute.element = "0$value"
                holder.valueText.text = "${sHour.element}h${sMinute.element}m"
            }
        }
    }
}
