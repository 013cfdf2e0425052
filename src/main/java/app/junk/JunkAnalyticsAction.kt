package app.junk

import analytics.AnalyticsLogger
import analytics.LauncherUtils
import settings.SettingsHolder

/**
 * This and onJunkIntShownAgain log the identical event name.
 */
internal val onJunkIntShown: () -> Unit = {
    AnalyticsLogger.logEvent("JUNK_INT_SHOWN")
}

/**
 * Looked up again on every invoke.
 */
internal val launcherActivitiesProvider = {
    LauncherUtils.getLauncherActivities(SettingsHolder.instance())
}

internal val onJunkIntShownAgain: () -> Unit = {
    AnalyticsLogger.logEvent("JUNK_INT_SHOWN")
}
