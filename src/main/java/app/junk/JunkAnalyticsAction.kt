package app.junk

import analytics.AnalyticsLogger
import analytics.SystemUtils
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
    SystemUtils.getLauncherActivities(SettingsHolder.context())
}

internal val onJunkIntShownAgain: () -> Unit = {
    AnalyticsLogger.logEvent("JUNK_INT_SHOWN")
}

/** The junk scan's interstitial callbacks under the name its ad flow uses. */
object JunkAnalyticsAction {
    /** Logs that the junk interstitial was shown. */
    @JvmField
    val instance: () -> Unit = onJunkIntShown
}
