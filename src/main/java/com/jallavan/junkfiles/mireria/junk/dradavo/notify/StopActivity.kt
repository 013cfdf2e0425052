/*
 * Shows one of two panels, chosen by the static usageMode flag when the activity is created, and
 * hands taps to StopActivityFinishListener. attachBaseContext wraps the context with the saved
 * language when one is set. onAttachedToWindow stretches the window to full screen, anchored at
 * the bottom.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.notify

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.lists.LocaleHelper as LanguageWrapper
import app.notify.StopActivityFinishListener
import com.jallavan.junkfiles.mireria.junk.dradavo.App
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import settings.SettingsHolder

class StopActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stop)
        val usageLayout = findViewById<LinearLayout>(R.id.ll_usage)
        val stopLayout = findViewById<LinearLayout>(R.id.ll_stop)

        // usageMode is read only here, so it must be set before the activity starts; changing it
        // later does not switch panels.
        if (usageMode) {
            usageLayout.setVisibility(View.VISIBLE)
            stopLayout.setVisibility(View.GONE)
            // Code 1 handles the usage panel's button; code 0 below handles taps anywhere on
            // cl_stop.
            findViewById<TextView>(R.id.tv_usage_got_it)
                .setOnClickListener(StopActivityFinishListener(this, 1))
        } else {
            usageLayout.setVisibility(View.GONE)
            stopLayout.setVisibility(View.VISIBLE)
            findViewById<ConstraintLayout>(R.id.cl_stop)
                .setOnClickListener(StopActivityFinishListener(this, 0))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Every path ends in super.attachBaseContext, falling back to newBase if reading the language
     * or wrapping the context throws.
     */
    override fun attachBaseContext(newBase: Context) {
        try {
            val context = App.appContext
            val language = SettingsHolder.getPrefs().getLanguage2()
            val language2 = language.toString()
            // An empty language string, or an API level below 24, leaves the base context as it
            // is.
            if (language2.length <= 0 || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                super.attachBaseContext(newBase)
                return
            }
            try {
                val wrapper = LanguageWrapper.wrap(newBase, language2)
                super.attachBaseContext(wrapper)
            } catch (e: Exception) {
                super.attachBaseContext(newBase)
            }
        } catch (e: Exception) {
            super.attachBaseContext(newBase)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val decorView = window.decorView
        // Once the decor view is attached to a window, its layout params are
        // WindowManager.LayoutParams, so the cast holds.
        val params = decorView.layoutParams as WindowManager.LayoutParams
        // Fill the screen, anchored to the bottom center
        params.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        // Changes to the params take effect only after they are handed back to the window manager.
        windowManager.updateViewLayout(decorView, params)
    }

    companion object {
        @JvmField
        var usageMode = false
    }
}
