/*
 * Binder that holds the NotificationService given at construction, so a bound caller can reach
 * that service object.
 */
package app.notify;

import android.os.Binder;

import com.jallavan.junkfiles.mireria.junk.dradavo.notify.NotificationService;

public final class NotificationBinder extends Binder {
   public final NotificationService service;

    public NotificationBinder(NotificationService service)
    {
        this.service = service;
    }
}
