/*
 * Listens to the process lifecycle and does work only in onStart. On the first start event it
 * removes itself from ProcessLifecycleOwner's lifecycle, so later start events never reach it.
 * Every other lifecycle callback is an empty override.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.notify

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

class BoostNotificationObserver : DefaultLifecycleObserver {

    // ── DefaultLifecycleObserver ──────────────────────────────────────────────

    override fun onCreate(owner: LifecycleOwner) {}
    override fun onStart(owner: LifecycleOwner) {
        // Observes only once: removes itself from the process lifecycle.
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        try { throw NullPointerException() } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    override fun onResume(owner: LifecycleOwner) {}
    override fun onPause(owner: LifecycleOwner) {}
    override fun onStop(owner: LifecycleOwner) {}
    override fun onDestroy(owner: LifecycleOwner) {}

}
