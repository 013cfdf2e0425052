/*
 * Backs a Long property with the owning PrefStore's prefs under the property name, returning the
 * default when prefs is null and dropping writes in that case.
 */
package analytics

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class LongPreferenceDelegate(private val defaultValue: Long) :
    ReadWriteProperty<Any?, Long> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): Long {
        // The owner must be a PrefStore, or this cast throws.
        val store = thisRef as PrefStore

        val defaultValue: Long = this.defaultValue
        return if (store.prefs != null) store.prefs!!.getLong(
            property.name, defaultValue
        ) else defaultValue
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Long) {
        val store = thisRef as PrefStore

        store.prefs?.edit()?.putLong(property.name, value as Long)?.apply()
    }
}
