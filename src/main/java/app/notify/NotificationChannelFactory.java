/*
 * Static helpers that each wrap one Android call. They create notification channels with fixed or
 * given IDs, names and importance, set channel options, add JobInfo constraints, start a
 * foreground service and run ContentResolver queries with a Bundle of query arguments. Three short
 * aliases at the end forward to the helpers above them. None of these methods registers a channel;
 * callers still pass the result to NotificationManager.createNotificationChannel.
 */
package app.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;

public abstract class NotificationChannelFactory {

    /**
     * With z2 true the job waits until storage is not low; false removes that constraint.
     */
    public static void setStorageNotLow(JobInfo.Builder builder, boolean z2) {
        builder.setRequiresStorageNotLow(z2);
    }

    public static void setLockscreenPublic(NotificationChannel notificationChannel) {
        // Shows full content on the lock screen.
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
    }

    public static NotificationChannel createCollectedChannel() {
        // Once a channel exists, the app cannot raise its importance.
        return new NotificationChannel("cid_1002", "Notification Collected", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static NotificationChannel createHome20021Channel() {
        // IMPORTANCE_HIGH allows heads-up display.
        return new NotificationChannel("channel_id_20021", "HOME_channel_id_20021", NotificationManager.IMPORTANCE_HIGH);
    }

    public static void setBypassDnd(NotificationChannel notificationChannel) {
        notificationChannel.setBypassDnd(true);
    }

    public static void startForegroundCompat(Context context, Intent intent) {
        // The started service has to call startForeground shortly after starting, or the system
        // raises an error.
        context.startForegroundService(intent);
    }

    public static Cursor queryWithProjection(ContentResolver contentResolver, Uri uri, String[] strArr, Bundle bundle) {
        // Uses the query overload that takes query arguments in a Bundle, with no cancellation
        // signal. The returned Cursor may be null, and the caller must close it.
        return contentResolver.query(uri, strArr, bundle, null);
    }

    public static void setHome2007Description(NotificationChannel notificationChannel) {
        notificationChannel.setDescription("HOME_channel_id_2007");
    }

    public static Cursor queryWithBundle(ContentResolver contentResolver, Uri uri, Bundle bundle) {
        // Same as queryWithProjection with a null projection, which returns every column.
        return contentResolver.query(uri, null, bundle, null);
    }

    public static void setLockscreenPrivate(NotificationChannel notificationChannel) {
        // Hides content on a secure lock screen.
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
    }

    public static NotificationChannel createCid1001Channel(String str) {
        // Only the visible name comes from the caller; the ID is fixed, so calls with different
        // names describe the same channel.
        return new NotificationChannel("cid_1001", str, NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static NotificationChannel createPictureChannel(int i, String str) {
        // Arguments run opposite to the constructor's order: str is the channel ID and i the
        // importance, while the name is fixed.
        return new NotificationChannel(str, "com.luck.picture.lib", i);
    }

    public static void setBatteryNotLow(JobInfo.Builder builder, boolean z2) {
        builder.setRequiresBatteryNotLow(z2);
    }

    public static NotificationChannel createHome2009Channel() {
        return new NotificationChannel("channel_id_2009", "HOME_channel_id_2009", NotificationManager.IMPORTANCE_HIGH);
    }

    public static NotificationChannel createChannelHome20020() {
        return new NotificationChannel("channel_id_20020", "HOME_channel_id_20020", NotificationManager.IMPORTANCE_HIGH);
    }

    public static void setLightColor(NotificationChannel notificationChannel) {
        notificationChannel.setLightColor(Color.BLUE);
    }

    public static NotificationChannel createChannel(String str, String str2) {
        // Both ID and name come from the caller; importance is always high.
        return new NotificationChannel(str, str2, NotificationManager.IMPORTANCE_HIGH);
    }

    public static NotificationChannel createHome2007Channel() {
        return new NotificationChannel("channel_id_2007", "HOME_channel_id_2007", NotificationManager.IMPORTANCE_HIGH);
    }

    public static void setHome20021Description(NotificationChannel notificationChannel) {
        notificationChannel.setDescription("HOME_channel_id_20021");
    }

    /** The called form of {@link #createHome2009Channel()}: the feature-guide reminder channel. */
    public static NotificationChannel guideChannel() {
        return createHome2009Channel();
    }

    /** The called form of {@link #createChannelHome20020()}: the junk reminder channel. */
    public static NotificationChannel junkChannel() {
        return createChannelHome20020();
    }

    /** The called form of {@link #setBypassDnd(NotificationChannel)}: the last setting applied to a reminder channel. */
    public static void finishChannel(NotificationChannel notificationChannel) {
        setBypassDnd(notificationChannel);
    }
}
