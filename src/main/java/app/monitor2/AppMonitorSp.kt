package app.monitor2

import android.content.Context
import android.content.SharedPreferences
import settings.SettingsHolder

/**
 * The app monitor's stored state: the packages whose uninstall was asked for and not yet seen
 * through. A path stays here until its package is gone, so one still present when the uninstall
 * screen returns marks a failed (or cancelled) uninstall.
 */
object AppMonitorSp {
    private const val FILE_NAME = "app_monitor_sp"
    private const val KEY_CLEANING_PATHS = "cleaning_paths"

    private val prefs: SharedPreferences
        get() = SettingsHolder.context().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    /** A copy of the paths waiting on an uninstall. */
    fun forEachCleaningPath(): Set<String> =
        prefs.getStringSet(KEY_CLEANING_PATHS, null)?.toSet() ?: emptySet()

    fun addCleaningPath(path: String) {
        saveCleaningPaths(forEachCleaningPath() + path)
    }

    fun removeCleaningPath(path: String) {
        saveCleaningPaths(forEachCleaningPath() - path)
    }

    fun clearCleaningPath() {
        prefs.edit().remove(KEY_CLEANING_PATHS).apply()
    }

    private fun saveCleaningPaths(paths: Set<String>) {
        // A new set each time: SharedPreferences must not be handed back the set it returned.
        prefs.edit().putStringSet(KEY_CLEANING_PATHS, HashSet(paths)).apply()
    }
}
