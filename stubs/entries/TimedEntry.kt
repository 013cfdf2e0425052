// Stand-in for a Facebook SDK instrumentation entry (not served here): an entry with no timestamp.
package entries

class TimedEntry {
    val timestamp: Long? = null
}
