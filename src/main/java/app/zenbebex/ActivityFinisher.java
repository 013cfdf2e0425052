/*
 * Closes activities through shared static state. finishAllActivities finishes every activity in
 * the settings' activity tracker and then empties that list. finishActivities walks the weak
 * references in activityRefs and finishes those still alive, optionally sparing loading screens.
 * It then clears the tracker's current activity and the reference list.
 */
package app.zenbebex;

import android.app.Activity;
import android.content.Context;

import settings.SettingsHolder;

import com.jallavan.junkfiles.mireria.junk.dradavo.App;
import com.jallavan.junkfiles.mireria.junk.dradavo.notify.LoadingActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public abstract class ActivityFinisher {
    public static final ArrayList<WeakReference<Activity>> activityRefs;
    public static final ArrayList<WeakReference<Activity>> pendingActivities;

    static {
        activityRefs = new ArrayList<>();
        pendingActivities = new ArrayList<>();
    }

    public static final void finishAllActivities() {
        final Context appContext = App.appContext;
        if (!SettingsHolder.activityTracker().getActivityList().isEmpty()) {
            // This is an unchecked cast, so the tracker list must hold only Activity objects.
            for (final Activity activity : (ArrayList<Activity>) SettingsHolder.activityTracker().getActivityList()) {
                activity.finish();
            }
            final Context appContext2 = App.appContext;
            SettingsHolder.activityTracker().getActivityList().clear();
        }
    }

    public static final void finishActivities(final boolean b) {
        for (final WeakReference weakReference : ActivityFinisher.activityRefs) {
            final Activity activity = (Activity)weakReference.get();
            // Cleared references are skipped, as are activities already finishing or destroyed, so
            // finish() is called at most once per live activity in one pass.
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                // When b is true, any LoadingActivity is left running.
                if (b && activity instanceof LoadingActivity) {
                    continue;
                }
                activity.finish();
            }
        }
        final Context appContext = App.appContext;
        SettingsHolder.activityTracker().setCurrentActivity(null);
        // All references are dropped, including those to spared LoadingActivity instances, so a
        // later call will not reach them.
        ActivityFinisher.activityRefs.clear();
    }
}
