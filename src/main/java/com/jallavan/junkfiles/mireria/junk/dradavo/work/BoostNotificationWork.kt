/*
 * Coroutine job that waits 10 seconds and stops if the app is in the foreground. Otherwise it
 * touches managerLazy, waits four more minutes and touches it again if still in background.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.jallavan.junkfiles.mireria.junk.dradavo.App
import kotlinx.coroutines.delay
import app.notify.NotificationsUtil.managerLazy

class BoostNotificationWork(context: Context, workerParameters: WorkerParameters) :
    CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        try {
            delay(10000)
            if (!App.inBackground) return Result.success()
            managerLazy
            // 4 * 60000L is 240000 ms, four minutes.
            delay(4 * 60000L)
            if (App.inBackground) {
                managerLazy
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return Result.success()
    }
}
