package app.notify

import android.content.Context
import com.jallavan.junkfiles.mireria.junk.dradavo.App
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import notify.Notify as NotificationRecord
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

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

/**
 * The coroutine NotifyGuideFragment launches on IO once listener access is on: it stores the
 * "blocker enabled" notification and clears the first-time flag.
 */
class EnabledNotificationCoroutine(private val context: Context) : suspend (CoroutineScope) -> Unit {
    constructor(context: Context, completion: Continuation<*>?) : this(context)

    override suspend fun invoke(scope: CoroutineScope) = enabledNotificationCoroutine(context)
}
