package app.notify

import android.content.Context
import com.jallavan.junkfiles.mireria.junk.dradavo.App
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import svga.NotificationRecord

internal fun enabledNotificationCoroutine(context: Context) {
    // The record carries this app's own package name and the two blocker-enabled strings.
    App.getDatabase().notificationDao().insert(
        NotificationRecord(
            0, System.currentTimeMillis(),
            "com.jallavan.junkfiles.mireria.junk.dradavo",
            context.getString(R.string.enabled_notification_blocker),
            context.getString(R.string.enabled_notification_blocker_content)
        )
    )
    // Cleared only after the insert returns, so if the insert throws the flag stays set.
    App.getSettings().firstGoNoti = false
}
