/*
 * One-shot job that cancels every WorkManager request tagged "MonitorWork", ignoring any
 * exception, and reports success.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.WorkManager

class CancelWork(context: Context, workerParameters: WorkerParameters) :
    CoroutineWorker(context, workerParameters) {
    override suspend fun doWork(): Result {
        try {
            // Only requests carrying exactly this tag are affected, so it must match the tag used
            // when monitoring work is enqueued.
            WorkManager.getInstance(applicationContext).cancelAllWorkByTag("MonitorWork")
        } catch (e: Exception) {
        }
        return Result.success()
    }
}
