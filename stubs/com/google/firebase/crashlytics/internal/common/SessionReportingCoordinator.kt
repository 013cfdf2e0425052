// Stand-in for Firebase Crashlytics internals (not served here): nothing is sent; reports whether the task succeeded.
package com.google.firebase.crashlytics.internal.common

import com.google.android.gms.tasks.Task

class SessionReportingCoordinator {
    companion object {
        @JvmStatic
        fun b(coordinator: SessionReportingCoordinator, task: Task<*>): Boolean = task.isSuccessful
    }
}
