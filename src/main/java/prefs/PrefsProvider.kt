package prefs

import analytics.AppPrefs
import settings.SettingsHolder

/** The stored settings, as the home screen and the large-file scan reach them. */
object PrefsProvider {
    @JvmStatic
    fun getPrefs(): AppPrefs = SettingsHolder.prefs()
}
