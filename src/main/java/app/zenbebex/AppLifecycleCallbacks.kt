/*
 * Keeps the App's activity records current as activities are created and destroyed. A created
 * BaseActivity becomes app.currentActivity unless it is a SplashActivity or LoadingActivity, while
 * an activity outside BaseActivity is appended to app.activityList. Only that list is pruned on
 * destruction, and every other callback does nothing.
 */
package app.zenbebex

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.jallavan.junkfiles.mireria.junk.dradavo.App
import com.jallavan.junkfiles.mireria.junk.dradavo.notify.LoadingActivity
import com.jallavan.junkfiles.mireria.junk.dradavo.splash.SplashActivity

class AppLifecycleCallbacks(private val app: App) : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is BaseActivity) {
            if (activity !is SplashActivity && activity !is LoadingActivity) {
                // The most recently created such activity wins; this class does not clear it when
                // that activity is destroyed.
                app.currentActivity = activity
            }
        } else {
            app.activityList.add(activity)
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (app.activityList.contains(activity)) {
            app.activityList.remove(activity)
        }
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }
}
