/*
 * Wraps the incoming context in the saved language before the activity is built, draws the status
 * bar transparent with dark icons over the content, and registers each instance in
 * ActivityFinisher's weak-reference lists. Every activity joins activityRefs on create, and all
 * but SplashActivity and LoadingActivity also join pendingActivities. onDestroy removes the
 * instance from both lists by matching the referent.
 */
package app.zenbebex

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import app.lists.LocaleHelper
import androidx.appcompat.app.AppCompatActivity
import com.jallavan.junkfiles.mireria.junk.dradavo.App
import com.jallavan.junkfiles.mireria.junk.dradavo.notify.LoadingActivity
import com.jallavan.junkfiles.mireria.junk.dradavo.splash.SplashActivity
import config.ConfigStore
import settings.SettingsHolder
import java.lang.ref.WeakReference

abstract class BaseActivity : AppCompatActivity() {
    public final override fun attachBaseContext(newBase: Context) {
        try {
            val appConfig = App.appContext
            val lang = SettingsHolder.current().language().toString()
            // An empty language keeps the context unchanged, while a non-empty one, such as "de",
            // is passed to LocaleHelper.wrap.
            if (lang.isNotEmpty()) {
                ConfigStore.instance()
                super.attachBaseContext(LocaleHelper.wrap(newBase, lang))
            } else {
                super.attachBaseContext(newBase)
            }
        } catch (e: Exception) {
            super.attachBaseContext(newBase)
        }
    }

    @Suppress("DEPRECATION")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Transparent status bar with dark icons, content laid out behind it.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        // Weak references let ActivityFinisher hold activities without keeping destroyed ones in
        // memory.
        ActivityFinisher.activityRefs.add(WeakReference(this))

        if (this@BaseActivity !is SplashActivity && this@BaseActivity !is LoadingActivity) {
            ActivityFinisher.pendingActivities.add(WeakReference(this))
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        // ReferenceMatcher compares each referent with this activity, so only this instance's
        // entries are removed.
        ActivityFinisher.activityRefs.removeAll(ReferenceMatcher(this, 0))
        ActivityFinisher.pendingActivities.removeAll(ReferenceMatcher(this, 1))
    }
}
