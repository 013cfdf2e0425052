package app.notify2

import kotlinx.coroutines.flow.FlowCollector
import notifydb.JunkRow
import app.notify.model.NotifyItem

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
                // Only Data passes a value downstream. ReadException and Final rethrow the throwable they
                // carry, and UnInitialized ends collection with IllegalStateException.
                // DataStore's State classes are internal to the library: they are told apart by
                // name and read through their getters.
                val event = value!!
                when (event.javaClass.name) {
                    "androidx.datastore.core.ReadException" -> throw stateField(event, "getReadException") as Throwable
                    "androidx.datastore.core.Final" -> throw stateField(event, "getFinalException") as Throwable
                    "androidx.datastore.core.Data" -> downstream.emit(stateField(event, "getValue"))
                    "androidx.datastore.core.UnInitialized" -> throw IllegalStateException(
                        "This is a bug in DataStore. Please file a bug at: " +
                                "https://issuetracker.google.com/issues/new?component=907884&template=1466542"
                                .toString()
                    )
                }
            }
        }
    }

    private fun stateField(event: Any, getter: String): Any? =
        event.javaClass.getMethod(getter).apply { isAccessible = true }.invoke(event)
}
