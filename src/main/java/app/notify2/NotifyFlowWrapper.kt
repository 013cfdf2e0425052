/*
 * A Flow whose module chooses how it emits. Module 0 collects the source flow through
 * NotifyItemMapper module 0. Module 1 emits the source itself as one value. Any other module runs
 * the source as a flow builder block.
 */
package app.notify2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.flow

class NotifyFlowWrapper(val source: Any?, private val module: Int) : Flow<Any?> {
    /**
     * The no-argument form uses module 1, so it emits SharingCommand.START once and completes.
     */
    constructor() : this(SharingCommand.START, 1)

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (this.module) {
            0 -> {
                (this.source as Flow<Any?>).collect(NotifyItemMapper(collector, 0))
            }
            1 -> {
                collector.emit(source)
            }
            else -> {
                // Runs the block through a safe collector that is released afterwards
                flow(this.source as suspend FlowCollector<Any?>.() -> Unit).collect(collector)
            }
        }
    }
}
