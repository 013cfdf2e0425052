/*
 * Reads and writes go through the owner's prefs, so the owner must be a PrefStore; while its prefs
 * is null, reads give the default and writes are dropped.
 */
package prefs

import analytics.PrefStore
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A boolean stored under the property's name in the owner's preferences.
 */
class BooleanPreferenceDelegate(private val defaultValue: Boolean) :
    ReadWriteProperty<Any?, Boolean> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): Boolean {
        val prefs = (thisRef as PrefStore).prefs ?: return defaultValue
        return prefs.getBoolean(property.name, defaultValue)
    }

    /**
     * apply updates the in-memory value at once and writes to disk in the background.
     */
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) {
        (thisRef as PrefStore).prefs?.edit()?.putBoolean(property.name, value)?.apply()
    }
}
