package store

import analytics.PrefStore
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A string stored under the property's name in the owner's preferences; empty until set. kind
 * only tells the instances apart.
 */
class StringPreferenceDelegate(val kind: Int) : ReadWriteProperty<Any?, String> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): String {
        val prefs = (thisRef as PrefStore).prefs ?: return ""
        return prefs.getString(property.name, "") ?: ""
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: String) {
        (thisRef as PrefStore).prefs?.edit()?.putString(property.name, value)?.apply()
    }
}
