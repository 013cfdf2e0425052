// Stand-in for a library's bounded store held by AppHelper kind 18 (not identified; no caller constructs that kind): keeps at most maxSize entries, dropping the least recently used.
package store

class SizedStore(private val maxSize: Int) {
    private val entries = object : LinkedHashMap<Any?, Any?>(16, 0.75f, true) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Any?, Any?>?): Boolean = size > maxSize
    }

    @Synchronized
    fun get(key: Any?): Any? = entries[key]

    @Synchronized
    fun put(key: Any?, value: Any?): Any? = entries.put(key, value)
}
