/*
 * Stores one collected notification by building a Notify row from the time, package name, title
 * and text and inserting it through the SettingsHolder instance. SaveNotificationCoroutine wraps
 * the call as a coroutine body.
 */
package app.notify

import com.jallavan.junkfiles.mireria.junk.dradavo.App
import notify.Notify
import settings.SettingsHolder

internal suspend fun saveNotification(packageName: String, title: String, text: String, time: Long) {
    App.appContext
    val settings = SettingsHolder.getInstance()
    settings.insert(Notify(0, time, packageName, title, text))
}

/** The class form NotifyCollectService launches on IO: stores one collected notification. */
class SaveNotificationCoroutine(
    private val packageName: String,
    private val title: String,
    private val text: String,
    private val time: Long
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * Every field comes from the constructor, so each instance saves exactly one notification.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = saveNotification(packageName, title, text, time)
}
