package extensions

import analytics.AppPrefs
import com.jallavan.junkfiles.mireria.junk.dradavo.App
import settings.SettingsHolder

/** The app's stored preferences, the one AppPrefs that SettingsHolder holds. */
val App.appPrefs: AppPrefs
    get() = SettingsHolder.appPrefs()
