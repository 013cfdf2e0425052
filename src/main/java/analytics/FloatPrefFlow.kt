package analytics

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.floatPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

/**
 * Extracts Float values from Preferences.
 * Each emitted [Preferences] is mapped to the value of the float
 * preference [name], which is then passed on to [upstream].
 *
 * @param name The name of the float preference key.
 * @param defaultValue The value that is emitted
 *                     if the preference is not set.
 *
 */class FloatPrefFlow(
    private val upstream : FlowCollector<Float>,
    private val name : String,
    private val defaultValue: Float
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Any value that is not Preferences throws ClassCastException. The key is rebuilt from
        // name on each emit and matches stored entries by name, so an absent key yields
        // defaultValue.
        upstream.emit(
            ((value as Preferences)[floatPreferencesKey(name)] ?: defaultValue)
        )
    }
}
