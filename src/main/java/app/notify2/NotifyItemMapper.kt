package app.notify2

import kotlinx.coroutines.flow.FlowCollector
import notifydb.JunkRow
import notifymodel.NotifyItem
import z0.c_2
import z0.k0_2
import z0.l0_2
import z0.l_2
import z0.m_2

class NotifyItemMapper(val downstream: FlowCollector<Any?>, private val module: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (this.module) {
            0 -> {
                // Unchecked cast: any value that is not a list of rows throws ClassCastException.
                val mappedItems = (value as List<JunkRow>).map {
                    NotifyItem(it.id, it.packageName, it.title, it.content, it.timestamp, 0)
                }

                downstream.emit(mappedItems)
            }

            else -> {
                // Only c_2 passes a value downstream. m_2 and l_2 rethrow the throwable they
                // carry, and l0_2 ends collection with IllegalStateException.
                when (val event = value as k0_2<*>) {
                    is m_2 -> throw event.a
                    is l_2 -> throw event.a
                    is c_2<*> -> downstream.emit(event.a)
                    is l0_2 -> throw IllegalStateException(
                        "This is a bug in DataStore. Please file a bug at: " +
                                "https://issuetracker.google.com/issues/new?component=907884&template=1466542"
                                .toString()
                    )
                }
            }
        }
    }
}
