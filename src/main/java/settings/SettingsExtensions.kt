package settings

import analytics.AppPrefs
import android.content.Context

/** The app's stored preferences, reached from any context (they are one app-wide store). */
fun Context.getSettings(): AppPrefs = SettingsHolder.prefs()
