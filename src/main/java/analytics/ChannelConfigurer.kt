package analytics

import android.app.NotificationChannel

/**
 * The settings the home (2007) and no-open (20021) reminder channels get before they are created,
 * as the other reminder channels do: vibration, and hiding on a secure lock screen.
 */
object ChannelConfigurer {
    @JvmStatic
    fun applyVibration(channel: NotificationChannel) = NotificationHelper.enableChannelVibration(channel)

    @JvmStatic
    fun applyLockscreenVisibility(channel: NotificationChannel) = NotificationHelper.makeSecretOnLockscreen(channel)
}
