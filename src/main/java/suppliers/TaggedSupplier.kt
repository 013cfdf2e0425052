package suppliers

import com.google.gson.internal.LinkedTreeMap
import com.google.gson.internal.ObjectConstructor
import java.util.ArrayDeque
import java.util.concurrent.ConcurrentHashMap

/** Default implementations Gson builds for queues and maps, chosen by [kind]. */
class TaggedSupplier(private val kind: Int) : ObjectConstructor<Any?> {
    override fun construct(): Any? {
        return when (kind) {
            // ConcurrentMap
            22 -> ConcurrentHashMap<Any?, Any?>()
            // any other Map (string keys or raw)
            23 -> LinkedTreeMap<Any?, Any?>()
            // Queue
            else -> ArrayDeque<Any?>()
        }
    }
}
