/*
 * WorkManager job that calls JunkNotificationHelper.refresh on each run and reports success, so a
 * normal return is never retried.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.work

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.notify.JunkNotificationHelper

class BackupWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    override fun doWork(): Result {
        JunkNotificationHelper.refresh()
        return Result.success()
    }
}
