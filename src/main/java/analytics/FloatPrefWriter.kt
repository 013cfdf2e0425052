/*
 * Writes one float preference: the caller sets receiver to the MutablePreferences being edited,
 * then calls write, which stores value under name.
 */
package analytics

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.floatPreferencesKey

class FloatPrefWriter(
    private val name: String,
    private val value: Float,
) {

    lateinit var receiver: MutablePreferences

    fun write() {
        val key = floatPreferencesKey(name)
        receiver[key] = value
    }

}
