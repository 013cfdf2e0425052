/*
 * Handles each value a flow delivers in one of several ways, chosen by kind, and reads target and
 * delegate as different types for each kind. Kind 0 turns a count into the badge of a home item.
 * Kind 1 passes values on to another collector and records any error before rethrowing it. Kind 2
 * stops collection at the first value a predicate accepts. Kind 3 runs an action before passing
 * the value on. Any other kind emits SharingCommand.START on the first positive count.
 */
package app.dispatch2

import android.view.View
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.home.home.HomeItemView2
import com.jallavan.junkfiles.mireria.junk.dradavo.home.home.NewHomeFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import settings.SettingsHolder

class BadgeCollector(
    private val kind: Int,
    private val target: Any,
    private val delegate: Any,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // The value must be a Number; any other type fails this cast with
                // ClassCastException.
                val count = (value as Number).toInt()
                val viewData = target as HomeItemView2
                if (count > 0) {
                    // The cap uses >= 99, so 99 already shows "99+"; 42 shows "42" and 150 shows
                    // "99+".
                    val text =
                        if (count >= 99) {
                            "99+"
                        } else {
                            count.toString()
                        }
                    viewData.binding.badgeText.visibility = View.VISIBLE
                    viewData.binding.badgeText.text = text
                } else if (SettingsHolder.prefs().showNotifyNewTips) {
                    viewData.binding.badgeText.visibility = View.VISIBLE
                    viewData.binding.badgeText.text = (delegate as NewHomeFragment).getString(
                        R.string.home_item_tips_notify_new
                    )
                } else {
                    viewData.binding.badgeText.visibility = View.GONE
                }
            }

            1 -> {
                val collector = target as FlowCollector<Any?>
                try {
                    // The error is stored in the ref before it is rethrown, so whoever holds the
                    // ref can read it after collection ends.
                    collector.emit(value)
                } catch (e2: Throwable) {
                    (delegate as Ref.ObjectRef<Any?>).element = e2
                    throw e2
                }
            }

            2 -> {
                val suspendLambda = target as suspend (Any?) -> Boolean
                // A true result stores the value and then throws CancellationException, which
                // stops upstream collection; a false result lets collection go on.
                if (suspendLambda(value)) {
                    (delegate as Ref.ObjectRef<Any?>).element = value
                    throw kotlinx.coroutines.CancellationException("Flow was aborted, no more elements needed")
                }
            }

            3 -> {
                val flowCollector = target as FlowCollector<Any?>
                (delegate as suspend (Any?) -> Unit).invoke(value)
                flowCollector.emit(value)
            }

            else -> emitIfPositive((value as Number).toInt())
        }
    }

    /**
     * The BooleanRef works as a one-time flag. Counts 0, 3, 5 emit START once, on 3. A later zero
     * never clears the flag.
     */
    suspend fun emitIfPositive(count: Int) {
        if (count > 0) {
            val data = target as Ref.BooleanRef
            if (data.element == false) {
                data.element = true
                (delegate as FlowCollector<Any?>).emit(SharingCommand.START)
            }
        }
    }
}
