// Stand-in for a Facebook SDK instrumentation record (not served here): a record with no timestamp.
package records

class SessionRecord {
    val timestamp: Long? = null
}
