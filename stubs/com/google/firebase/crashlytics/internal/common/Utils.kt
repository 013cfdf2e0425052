// Stand-in for Firebase Crashlytics internals (not served here): releases the latch once a task has finished.
package com.google.firebase.crashlytics.internal.common

import com.google.android.gms.tasks.Task
import java.util.concurrent.CountDownLatch

class Utils private constructor() {
    companion object {
        @JvmStatic
        fun b(latch: CountDownLatch, task: Task<*>): Any? {
            latch.countDown()
            return null
        }
    }
}
