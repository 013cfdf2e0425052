package app.monitor3

import com.jallavan.junkfiles.mireria.junk.dradavo.work.MonitorWork
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class MonitorPollLoop(
    private val collector: FlowCollector<Any?>,
    private val work: MonitorWork
) {

    // Emits a tick every 500 ms until the worker has been marked active
    suspend fun run() {
        while (true) {
            // Checked before each emit, so no tick is sent once active is set, even on the first
            // pass.
            if (work.active) return
            collector.emit(1)
            Thread.currentThread().name
            delay(500L)
        }
    }

    companion object {
        /** The loop as the flow block the worker's flow runs: it polls into that flow's collector. */
        fun of(work: MonitorWork): suspend FlowCollector<Any?>.() -> Unit = { MonitorPollLoop(this, work).run() }
    }
}
