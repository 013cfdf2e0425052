/*
 * Raises both shared Ref flags, readable by any holder of the same objects, then forwards the cast
 * argument with the captured animate flag and callback.
 */
package androidx.navigation

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/** Sets both flags, then hands the received entry to [navigator]. */
class NavigateEntryLambda(
    @JvmField val flagA: Ref.BooleanRef,
    @JvmField val flagB: Ref.BooleanRef,
    @JvmField val navigator: e0_2,
    @JvmField val animate: Boolean,
    @JvmField val callback: ze.e_2
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p: Any?): Any {
        // A wrong argument type throws here, before either flag is set.
        val batteryStatus = p as j_2
        flagA.element = true
        flagB.element = true
        val animate = animate
        val callback = callback
        navigator.g(batteryStatus, animate, callback)
        return Unit
    }
}
