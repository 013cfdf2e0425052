package com.jallavan.junkfiles.mireria.junk.dradavo.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.notify2.NotifyFlowWrapper
import app.monitor3.MonitorEventCollector
import app.monitor3.MonitorPollLoop
import app.notify.ErrorLogCoroutine
import zf.q_2
import zf.w0_2

class MonitorWork(
    context: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters) {
    var active = false


    /**
     * Built at construction time with this worker, so each MonitorWork instance has its own flow.
     */
    val monitorFlow = NotifyFlowWrapper(MonitorPollLoop(this, null), 2)

    override suspend fun doWork(): Result {
        // doWork returns only after collect completes, so the work runs as long as the flow emits.
        q_2(w0_2.g(monitorFlow, 0, 3, 1), ErrorLogCoroutine(3, null, 2), 2)
            .collect(MonitorEventCollector(this, 0))
        return Result.success()
    }

    /**
     * These fields are process-wide and shared by every instance.
     */
    companion object {
        var workerClass: Class<*>? = null
        var monitorState = -1
    }
}
