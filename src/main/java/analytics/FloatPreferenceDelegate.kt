/*
 * Reads a Float preference from the owning PrefStore's prefs, keyed by the property name, and
 * falls back to the default when prefs is null; setValue writes under the same key.
 */
package analytics

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FloatPreferenceDelegate(private val defaultValue: Float) :
    ReadOnlyProperty<Any?, Float> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): Float {
        // The owner must be a PrefStore, or this cast throws ClassCastException.
        val store = thisRef as PrefStore

        val defaultValue: Float = this.defaultValue
        return if (store.prefs != null) store.prefs!!.getFloat(
            property.name, defaultValue
        ) else defaultValue
    }

    // Stores the value under the property's name, as the other preference delegates do.
    fun setValue(thisRef: Any?, property: KProperty<*>, value: Float) {
        val store = thisRef as PrefStore

        store.prefs?.edit()?.putFloat(property.name, value)?.apply()
    }
}
