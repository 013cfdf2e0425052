package analytics

import android.app.NotificationChannel

/**
 * The settings the reminder channels get before they are created: the description of the guide
 * (2009) or junk (20020) channel, vibration, the launcher badge and hiding on a secure lock screen.
 */
object ChannelConfig {
    @JvmStatic
    fun configureGuide(channel: NotificationChannel) = NotificationHelper.applyHomeChannelDescription2009(channel)

    @JvmStatic
    fun configureJunk(channel: NotificationChannel) = NotificationHelper.applyHomeChannelDescription20020(channel)

    @JvmStatic
    fun configureAlerts(channel: NotificationChannel) = NotificationHelper.enableChannelVibration(channel)

    @JvmStatic
    fun configureBadge(channel: NotificationChannel) = NotificationHelper.showBadge(channel)

    @JvmStatic
    fun configureLockscreen(channel: NotificationChannel) = NotificationHelper.makeSecretOnLockscreen(channel)
}
