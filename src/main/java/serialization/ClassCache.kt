package serialization

import java.util.concurrent.ConcurrentHashMap

/** Per-class entries, each holding the serializers already made for that class keyed by type arguments. */
class ClassCache {
    private val entries = ConcurrentHashMap<Class<*>, Entry>()

    fun get(type: Class<*>): Entry {
        val created = Entry()
        return entries.putIfAbsent(type, created) ?: created
    }

    class Entry {
        @JvmField
        val serializers = ConcurrentHashMap<Any, Any>()
    }
}
