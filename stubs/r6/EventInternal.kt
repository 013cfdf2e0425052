// Stand-in for Google datatransport EventInternal (not served here): an event with its metadata map.
package r6

class EventInternal(val metadata: Map<String, String?> = emptyMap()) {
    fun c(): Builder = Builder(metadata.toMutableMap())

    class Builder(private val values: MutableMap<String, String?>) {
        fun a(name: String?, value: String?): Builder {
            if (name != null) values[name] = value
            return this
        }

        fun d(): EventInternal = EventInternal(values)
    }
}
