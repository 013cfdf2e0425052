package com.jallavan.junkfiles.mireria.junk.dradavo

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.airbnb.lottie.LottieTask
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.time.Duration
import java.util.concurrent.Executor

/**
 * Starts the app the way the launcher does (its MAIN/LAUNCHER intent) and follows each activity
 * it starts, letting the main looper run meanwhile.
 */
object AppLauncher {
    /** Launches the app and returns the activity on screen once none is started any more. */
    fun launch(maxActivities: Int = 5): Activity {
        // Lottie parses its animations on a background pool; run them inline so they show.
        LottieTask.EXECUTOR = Executor { it.run() }
        // A device always has its primary shared storage; Robolectric's host starts with none.
        ShadowEnvironment.addExternalDir("emulated/0")
        val app = ApplicationProvider.getApplicationContext<App>()
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("no launcher activity")
        var current: Activity? = null
        repeat(maxActivities) {
            val next = intent ?: return current!!
            val activityClass = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
            current = Robolectric.buildActivity(activityClass, next).setup().get()
            intent = null
            // Up to 20 s of app time, in small steps, until it starts another activity.
            for (step in 0 until 200) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                intent = shadowOf(current).nextStartedActivity
                if (intent != null) break
            }
        }
        return current!!
    }

    /** The texts of the visible text views under view, in layout order. */
    fun visibleTexts(view: View): List<String> {
        if (!view.isShown) return emptyList()
        if (view is TextView) return listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        if (view is ViewGroup) return (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        return emptyList()
    }
}
