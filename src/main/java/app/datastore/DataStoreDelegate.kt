/*
 * Serves one cached store per delegate. Each property read returns the field, and only a thread
 * that finds it empty enters the lock, runs produceMigrations with the application context and
 * builds the store from fileName, scope and serializer, or from ga.a_2(1) when serializer is null.
 */
package app.datastore

import android.content.Context
import androidx.datastore.preferences.preferencesDataStoreFile
import sf.o_2
import kotlinx.coroutines.CoroutineScope

// Builds the preferences store once, on first access, guarded by lock.
class DataStoreDelegate(
    val fileName: String,
    val serializer: j3.c_2<*>?,
    val produceMigrations: (Context) -> List<*>,
    val scope: CoroutineScope
) : of.a_2<Context, c1.d_2> {

    /**
     * Volatile, so a thread that skips the lock still sees a store that another thread has fully
     * assigned.
     */
    @Volatile
    var dataStore: c1.d_2? = null
    val lock = Any()

    override fun b(thisRef: Context, property: o_2<*>): c1.d_2 {
        return dataStore ?: synchronized(lock) {
            // The null check is repeated inside the lock so that two threads that both passed the
            // first check build the store only once.
            if (dataStore == null) {
                val applicationContext = thisRef.applicationContext
                val migrations = produceMigrations(applicationContext)
                dataStore = c1.d_2(
                    z0.j0_2(
                        c1.e_2({ applicationContext.preferencesDataStoreFile(fileName) }, 0),
                        c1.k_2.a,
                        com.facebook.appevents.g_2.k(z0.e_2(migrations, null)),
                        serializer ?: ga.a_2(1),
                        scope
                    )
                )
            }
            dataStore!!
        }
    }
}
