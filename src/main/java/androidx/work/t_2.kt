package androidx.work

import analytics.PrefStore
import kotlin.reflect.KProperty

/**
 * An int preference delegate of the app (R8 placed it here): b reads the value stored under the
 * property's name, g writes it. flag only tells the instances apart.
 */
class t_2(private val defaultValue: Int, val flag: Boolean) {

    fun b(thisRef: Any?, property: KProperty<*>): Int {
        val prefs = (thisRef as PrefStore).prefs ?: return defaultValue
        return prefs.getInt(property.name, defaultValue)
    }

    fun g(thisRef: Any?, property: KProperty<*>, value: Int) {
        (thisRef as PrefStore).prefs?.edit()?.putInt(property.name, value)?.apply()
    }
}
