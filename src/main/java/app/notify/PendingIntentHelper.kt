package app.notify

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.jallavan.junkfiles.mireria.junk.dradavo.notify.LoadingActivity

/**
 * Builds the click intents of the app's notifications and widgets. A tap opens LoadingActivity,
 * which logs the click by its form type and then routes to the destination with the bundle as its
 * arguments (see LoadingActivity.navigateFromNotification).
 */
object PendingIntentHelper {

    /** The flags of every intent built here; from API 23 the intent is immutable. */
    val currentFlags: Int
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }

    /**
     * The requestCode tells the intents apart: intents that differ only in extras and share a
     * request code are one PendingIntent, and FLAG_UPDATE_CURRENT gives it the last extras.
     * formType is the NOTIFICATION_FORM_TYPE LoadingActivity logs the click under (0 logs nothing).
     */
    fun create(
        context: Context,
        requestCode: Int,
        destinationId: Int,
        arguments: Bundle?,
        formType: Int
    ): PendingIntent {
        val intent = Intent(context, LoadingActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra("notification_dest_id", destinationId)
            putExtra("notification_bundle", arguments)
            putExtra("NOTIFICATION_FORM_TYPE", formType)
        }
        return PendingIntent.getActivity(context, requestCode, intent, currentFlags)
    }

    /**
     * The form with a trailing default-argument mask, as decompiled calls pass it. The callers
     * pass every value themselves, so the values are used as given.
     */
    fun create(
        context: Context,
        requestCode: Int,
        destinationId: Int,
        arguments: Bundle?,
        formType: Int,
        mask: Int
    ): PendingIntent = create(context, requestCode, destinationId, arguments, formType)

    fun createPendingIntent(
        context: Context,
        requestCode: Int,
        destinationId: Int,
        arguments: Bundle?,
        formType: Int,
        mask: Int
    ): PendingIntent = create(context, requestCode, destinationId, arguments, formType)

    fun buildPendingIntent(
        context: Context,
        requestCode: Int,
        destinationId: Int,
        arguments: Bundle?,
        formType: Int
    ): PendingIntent = create(context, requestCode, destinationId, arguments, formType)
}
