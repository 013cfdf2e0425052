package providers

import com.google.gson.internal.ObjectConstructor
import java.util.concurrent.ConcurrentSkipListMap

/** Default implementations Gson builds for abstract sets and maps, chosen by [kind]. */
class TaggedProvider(private val kind: Int) : ObjectConstructor<Any?> {
    override fun construct(): Any? {
        return when (kind) {
            // a map whose keys are not strings
            23 -> LinkedHashMap<Any?, Any?>()
            // ConcurrentNavigableMap
            25 -> ConcurrentSkipListMap<Any?, Any?>()
            // Set
            else -> LinkedHashSet<Any?>()
        }
    }
}
