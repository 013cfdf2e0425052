/*
 * Wraps a one-argument Kotlin function as an androidx Observer so it can be registered with a
 * LiveData-style source. Each value received in onChanged goes straight to callback. Every branch
 * of kind does the same thing, so kind changes no behaviour. Equality and hash both depend on
 * callback alone, so two wrappers around the same callback count as the same observer whatever
 * their kind.
 */
package app.dispatch2

import androidx.lifecycle.Observer

/**
 * T may be nullable, in which case null values reach callback unchanged.
 */
class CallbackWrapper<T : Any?>(
    val kind: Int,
    // public
    val callback: Function1<T, Unit>,
) : Observer<T> {

    /**
     * All 21 numbered branches and else invoke callback with t. For example, kind 7 and kind 99
     * both run callback(t) exactly once per change.
     */
    override fun onChanged(t: T) {
        when (kind) {
            0 -> callback.invoke(t)
            1 -> callback.invoke(t)
            2 -> callback.invoke(t)
            3 -> callback.invoke(t)
            4 -> callback.invoke(t)
            5 -> callback.invoke(t)
            6 -> callback.invoke(t)
            7 -> callback.invoke(t)
            8 -> callback.invoke(t)
            9 -> callback.invoke(t)
            10 -> callback.invoke(t)
            11 -> callback.invoke(t)
            12 -> callback.invoke(t)
            13 -> callback.invoke(t)
            14 -> callback.invoke(t)
            15 -> callback.invoke(t)
            16 -> callback.invoke(t)
            17 -> callback.invoke(t)
            18 -> callback.invoke(t)
            19 -> callback.invoke(t)
            20 -> callback.invoke(t)
            else -> callback.invoke(t)
        }
    }

    /**
     * Every branch returns the same result: true only for another CallbackWrapper whose callback
     * equals this one, judged by the callback's own equals. Because kind is ignored, wrappers of
     * kinds 2 and 5 around one callback are equal. The Observer check is already implied by the
     * CallbackWrapper check.
     */
    override fun equals(other: Any?): Boolean {
        when (kind) {
            0 -> return other is Observer<*> && other is CallbackWrapper<*> && callback == other.callback
            1 -> return other is Observer<*> && other is CallbackWrapper<*> && callback == other.callback
            2 -> return other is Observer<*> && other is CallbackWrapper<*> && callback == other.callback
            3 -> return other is Observer<*> && other is CallbackWrapper<*> && callback == other.callback
            4 -> return other is Observer<*> && other is CallbackWrapper<*> && callback == other.callback
            5 -> return other is Observer<*> && other is CallbackWrapper<*> && callback == other.callback
            6 -> return other is Observer<*> && other is CallbackWrapper<*> && callback == other.callback
            7 -> return other is Observer<*> && other is CallbackWrapper<*> && callback == other.callback
            8 -> return other is Observer<*> && other is CallbackWrapper<*> && callback == other.callback
            9 -> return other is Observer<*> && other is CallbackWrapper<*> && callback == other.callback
            10 -> return other is Observer<*> && other is CallbackWrapper<*> && callback == other.callback
            11 -> return other is Observer<*> && other is CallbackWrapper<*> && callback == other.callback
            12 -> return other is Observer<*> && other is CallbackWrapper<*> && callback == other.callback
            13 -> return other is Observer<*> && other is CallbackWrapper<*> && callback == other.callback
            14 -> return other is Observer<*> && other is CallbackWrapper<*> && callback == other.callback
            15 -> return other is Observer<*> && other is CallbackWrapper<*> && callback == other.callback
            16 -> return other is Observer<*> && other is CallbackWrapper<*> && callback == other.callback
            17 -> return other is Observer<*> && other is CallbackWrapper<*> && callback == other.callback
            18 -> return other is Observer<*> && other is CallbackWrapper<*> && callback == other.callback
            19 -> return other is Observer<*> && other is CallbackWrapper<*> && callback == other.callback
            20 -> return other is Observer<*> && other is CallbackWrapper<*> && callback == other.callback
            else -> return other is Observer<*> && other is CallbackWrapper<*> && callback == other.callback
        }
    }

    /**
     * Returns callback's hash in every branch, which matches equals because both ignore kind. This
     * keeps equal wrappers in the same bucket of hash-based sets and maps.
     */
    override fun hashCode(): Int {
        when (kind) {
            0 -> return callback.hashCode()
            1 -> return callback.hashCode()
            2 -> return callback.hashCode()
            3 -> return callback.hashCode()
            4 -> return callback.hashCode()
            5 -> return callback.hashCode()
            6 -> return callback.hashCode()
            7 -> return callback.hashCode()
            8 -> return callback.hashCode()
            9 -> return callback.hashCode()
            10 -> return callback.hashCode()
            11 -> return callback.hashCode()
            12 -> return callback.hashCode()
            13 -> return callback.hashCode()
            14 -> return callback.hashCode()
            15 -> return callback.hashCode()
            16 -> return callback.hashCode()
            17 -> return callback.hashCode()
            18 -> return callback.hashCode()
            19 -> return callback.hashCode()
            20 -> return callback.hashCode()
            else -> return callback.hashCode()
        }
    }
}
