package builders

import com.google.gson.internal.ObjectConstructor
import java.util.TreeMap
import java.util.TreeSet

/** Default implementations Gson builds for abstract collection types, chosen by [kind]. */
class TaggedFactory(private val kind: Int) : ObjectConstructor<Any?> {
    override fun construct(): Any? {
        return when (kind) {
            // SortedMap
            22 -> TreeMap<Any?, Any?>()
            // SortedSet
            23 -> TreeSet<Any?>()
            // any other Collection
            else -> ArrayList<Any?>()
        }
    }
}
