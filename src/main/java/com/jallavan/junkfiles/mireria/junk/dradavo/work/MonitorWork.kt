/*
 * Long-running worker that collects a flow built from MonitorPollLoop.of(this) wrapped in
 * NotifyFlowWrapper. Each item goes to a MonitorEventCollector bound to this worker. The worker
 * reports success only once collection completes.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.notify2.NotifyFlowWrapper
import app.monitor3.MonitorEventCollector
import app.monitor3.MonitorPollLoop
import app.notify.ErrorLogCoroutine
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.catch

class MonitorWork(
    context: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters) {
    var active = false


    val monitorFlow = NotifyFlowWrapper(MonitorPollLoop.of(this), 2)

    override suspend fun doWork(): Result {
        // buffer(0) makes the producer wait until the collector takes each item; catch handles
        // only upstream errors, letting collect finish normally.
        monitorFlow.buffer(0).catch(ErrorLogCoroutine(3, null, 2) as suspend FlowCollector<Any?>.(Throwable) -> Unit)
            .collect(MonitorEventCollector(this, 0))
        return Result.success()
    }

    companion object {
        /**
         * Companion fields are shared by all MonitorWork instances in the process.
         */
        var workerClass: Class<*>? = null
        var monitorState = -1
    }
}
