package analytics

import android.content.SharedPreferences

/**
 * Owner of the preferences that the preference delegates read and write. Until prefs is set,
 * reads give each delegate's default and writes are dropped.
 */
interface PrefStore {
    val prefs: SharedPreferences?
}
