/*
 * Runs one deferred task chosen by type, carrying a target, a payload and a time value. Types 0
 * and 1 pass these to static helpers. Type 2, built by the secondary constructor, maintains the
 * shared Throttle.state for an activity. It creates the state when it is absent, and reports,
 * persists and recreates it after a long gap. Otherwise it increments the state's a after a gap of
 * more than a second, then stores the time in c and calls b().
 */
package com.applovin.exoplayer2.m

import android.content.Context
import com.applovin.impl.adview.q_2
import com.facebook.internal.x_2
import throttling.Throttle
import throttling.ThrottleStorage

class r_2(
    @JvmField val target: Any?,
    @JvmField val payload: Any?,
    @JvmField val time: Long,
    @JvmField val type: Int
) :
    Runnable {
    /**
     * Puts the activity name in target and the context in payload, matching the casts in the type
     * 2 branch.
     */
    constructor(time: Long, appContext: Context?, activityName: String?) : this(
        target = activityName,
        payload = appContext,
        time = time,
        type = 2
    )

    override fun run() {
        when (type) {
            0 -> n_2.a_2.b(
                target as n_2.a_2?,
                payload,
                time
            )

            1 -> q_2.c(
                target as q_2?,
                payload as Context?,
                time
            )

            else -> {
                val time = time
                val activityName = target as String
                val appContext = payload as Context
                // Read before the update below, so it holds the time last written to c, which each
                // run of this branch overwrites at its end.
                val firstSaved = Throttle.state?.c as Long?

                if (Throttle.state == null) {
                    Throttle.state = com.google.android.material.datepicker.c_2(time, null)
                    ThrottleStorage.persist(appContext, activityName, Throttle.key)
                } else if (firstSaved != null) {
                    val elapsed = time - firstSaved
                    val settings = x_2.b(com.facebook.s_2.b())
                    // With no settings the limit is 60: a gap of 61,000 ms resets, 30,000 ms takes
                    // the increment branch, and 800 ms does neither.
                    val maxTimeBeforeReset = if (settings == null) 60 else settings.b
                    // A gap above the configured limit (in seconds, 60 by default) reports the current state and starts over
                    if (elapsed > maxTimeBeforeReset * 1000) {
                        ThrottleStorage.report(activityName, Throttle.state, Throttle.key)
                        ThrottleStorage.persist(appContext, activityName, Throttle.key)
                        Throttle.state = com.google.android.material.datepicker.c_2(time, null)
                    } else if (elapsed > 1000) {
                        Throttle.state?.let { it.a++ }
                    }
                }
                Throttle.state?.let { it.c = time }
                Throttle.state?.b()
            }
        }
    }
}
