package analytics

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager

/**
 * Contains the logic for pinning a shortcut to the launcher.
 * The constructor parameters are the id of the shortcut to pin
 * and the activity from which this action occurs.
 *
 * The [pin] method requests the ShortcutManager via the activity.
 * If pinning is supported and no pinned shortcut has this id yet,
 * a pinShortcutInfo object is built, together with a successIntent
 * and a pendingCallback, and the pin request is sent to the Shortcut Manager.
 *
 * @param activity The activity from which the shortcut request is generated.
 * @param shortcutId The id of the shortcut submitted for pinning.
 *
*/class PinShortcutAction(private val activity: Activity, private val shortcutId: String) {

    fun pin() {
        val shortcutManager = activity.getSystemService(ShortcutManager::class.java)
        var isAlreadyPinned = false
        // Every pinned shortcut is scanned, so a matching id anywhere prevents a second pin
        // request for the same shortcut.
        for (shortcut in shortcutManager.pinnedShortcuts) {
            if (shortcut.id == shortcutId) isAlreadyPinned = true
        }
        // When pinning is unsupported or the id is already pinned, nothing is sent and no callback
        // fires.
        if (shortcutManager.isRequestPinShortcutSupported && !isAlreadyPinned) {
            val pinShortcutInfo =
                ShortcutInfo.Builder(activity, shortcutId).build()
            val successIntent = Intent().apply {
                // A receiver must filter on this action to learn that the user accepted the pin.
                action = "ShortPinSuccess"
            }
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls.
            // FLAG_IMMUTABLE satisfies the mutability flag required on Android 12 and later.
            val pendingCallback =
                PendingIntent.getBroadcast(
                    activity,
                    0,
                    successIntent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            NotificationHelper.requestPinShortcut(
                shortcutManager,
                pinShortcutInfo,
                pendingCallback.intentSender
            )
        }
    }
}
