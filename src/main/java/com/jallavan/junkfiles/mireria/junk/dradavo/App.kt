package com.jallavan.junkfiles.mireria.junk.dradavo

import android.app.Activity
import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner
import app.zenbebex.AppLifecycleCallbacks
import com.opensource.svgaplayer.SVGAParser

/**
 * The Application. Holds the app context for the static helpers, tracks the open activities
 * through AppLifecycleCallbacks and whether the app is in the background.
 */
class App : Application() {
    var currentActivity: Activity? = null
    val activityList = ArrayList<Activity>()

    override fun onCreate() {
        super.onCreate()
        appContext = this
        registerActivityLifecycleCallbacks(AppLifecycleCallbacks(this))
        // The process goes to the background when its last activity stops.
        ProcessLifecycleOwner.get().lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> inBackground = false
                Lifecycle.Event.ON_STOP -> inBackground = true
                else -> {}
            }
        })
    }

    companion object {
        lateinit var appContext: App

        @JvmField
        var inBackground = false

        /** The SVGA parser, built on first use. */
        @JvmField
        val parserLazy: Lazy<SVGAParser> = lazy { SVGAParser(appContext) }
    }
}
