/*
 * Exposes one preferences DataStore named "common"; the delegate on Context keeps a single
 * instance per process, so both provider methods hand back that same instance.
 */
package analytics

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.commonStore: DataStore<Preferences> by preferencesDataStore(name = "common")

/** The "common" store, in the forms callers use. */
object DataStoreProvider {
    @JvmStatic
    fun getDataStore(context: Context): DataStore<Preferences> = context.commonStore

    @JvmStatic
    fun get(context: Context): DataStore<Preferences> = context.commonStore
}
