/*
 * Static one-line wrappers over Android notification-channel, broadcast-receiver and pinning APIs.
 * Two channels are built here: a high-importance complete channel and a default-importance
 * progress channel. The setters apply description, vibration, sound, badge, lockscreen and
 * do-not-disturb settings to a channel passed in. They have to run before the channel is
 * registered with NotificationManager, because the system keeps most of a channel's behaviour
 * fixed once it exists. The build methods at the end forward unchanged to the create and describe
 * methods.
 */
package analytics;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

public abstract class NotificationHelper {
    public static void makeSecretOnLockscreen(NotificationChannel channel) {
        // VISIBILITY_SECRET hides notifications on this channel entirely on a secure lock screen.
        channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
    }

    public static void applyHomeChannelDescription20020(NotificationChannel channel) {
        // The description is the text the system settings show for the channel.
        channel.setDescription("HOME_channel_id_20020");
    }

    public static void showBadge(NotificationChannel channel) {
        channel.setShowBadge(true);
    }

    public static void applyHomeChannelDescription2009(NotificationChannel channel) {
        channel.setDescription("HOME_channel_id_2009");
    }

    public static NotificationChannel createCompleteChannel() {
        // Notifications must name this id to post on the channel. IMPORTANCE_HIGH lets them make
        // sound and appear as heads-up.
        return new NotificationChannel("SIMILAR SCAN COMPETE Id", "SIMILAR SCAN COMPETE", NotificationManager.IMPORTANCE_HIGH);
    }

    // Flag 4 registers the receiver as not exported.
    public static Intent registerNotExportedReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        return context.registerReceiver(receiver, filter, 4);
    }

    public static void enableChannelVibration(NotificationChannel channel) {
        channel.enableVibration(true);
    }

    public static void requestPinWidget(AppWidgetManager manager, ComponentName provider, PendingIntent callback) {
        // No extras are passed. The callback PendingIntent is sent once the widget has been
        // pinned.
        manager.requestPinAppWidget(provider, null, callback);
    }

    public static void registerReceiverWithFlags(Context context, BroadcastReceiver receiver, IntentFilter filter, int flags) {
        // The flags are passed straight through, so the caller chooses exported or not exported.
        // The two fixed-flag variants do the same with 2 and 4.
        context.registerReceiver(receiver, filter, flags);
    }

    public static void requestPinShortcut(ShortcutManager manager, ShortcutInfo shortcutInfo, IntentSender callback) {
        manager.requestPinShortcut(shortcutInfo, callback);
    }

    public static NotificationChannel createProgressChannel() {
        // Default importance makes sound unless the channel is silenced, but gives no heads-up
        // display.
        return new NotificationChannel("SIMILAR SCAN PROGRESS Id", "SIMILAR SCAN PROGRESS", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static void applyCompleteDescription(NotificationChannel channel) {
        channel.setDescription("SIMILAR SCAN COMPETE");
    }

    public static void registerReceiverWithPermission(Context context, BroadcastReceiver receiver, IntentFilter filter, int flags) {
        // Only broadcasts from senders holding the named permission reach the receiver. The null
        // scheduler runs onReceive on the main thread.
        context.registerReceiver(receiver, filter, "com.google.android.finsky.permission.PLAY_BILLING_LIBRARY_BROADCAST", null, flags);
    }

    public static void applyProgressDescription(NotificationChannel channel) {
        channel.setDescription("SIMILAR SCAN PROGRESS");
    }

    public static void disableChannelVibration(NotificationChannel channel) {
        channel.enableVibration(false);
    }

    public static void silenceChannelSound(NotificationChannel channel) {
        // A null sound and null attributes leave the channel silent.
        channel.setSound(null, null);
    }

    public static void disableBypassDnd(NotificationChannel channel) {
        channel.setBypassDnd(false);
    }

    // Flag 2 registers the receiver as exported.
    public static Intent registerExportedReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        return context.registerReceiver(receiver, filter, 2);
    }

    /** The similar-photo progress job's name for {@link #createProgressChannel()}. */
    public static NotificationChannel buildProgressChannel() {
        return createProgressChannel();
    }

    /** The similar-photo progress job's name for {@link #applyProgressDescription(NotificationChannel)}. */
    public static void buildProgressChannelDesc(NotificationChannel channel) {
        applyProgressDescription(channel);
    }

    /** The similar-photo completion job's name for {@link #createCompleteChannel()}. */
    public static NotificationChannel buildCompleteChannel() {
        return createCompleteChannel();
    }

    /** The similar-photo completion job's name for {@link #applyCompleteDescription(NotificationChannel)}. */
    public static void buildCompleteChannelDesc(NotificationChannel channel) {
        applyCompleteDescription(channel);
    }
}
