package analytics

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlin.coroutines.Continuation

/**
 * Handles the assignment of edited boolean DataStore values
 * for MutablePreferences. Constructor parameters are the name
 * and intended new value of the boolean preference key.
 * Writes values to MutablePreferences, generating new booleanPreferencesKey objects.
 *
 * The prefs field holds the MutablePreferences that are being edited;
 * it must be set before write() is called.
 *
 * @param name Sets the name of the MutablePreference's booleanPreferencesKey,
 * @param value Sets the new value of the MutablePreference's booleanPreferencesKey.
 *
 */
class PrefWriter(
    private val name: String,
    private val value: Boolean
) : suspend (MutablePreferences) -> Unit {
    constructor(name: String, value: Boolean, completion: Continuation<*>?) : this(name, value)

    /** As DataStore's edit block: writes the value into the preferences being edited. */
    override suspend fun invoke(preferences: MutablePreferences) {
        prefs = preferences
        write()
    }

    /**
     * Calling write() before this is set throws UninitializedPropertyAccessException.
     */
    lateinit var prefs: MutablePreferences
    fun write() {
        // Keys match by name, so an existing value under the same name is replaced.
        prefs[booleanPreferencesKey(name)] = value
    }
}
