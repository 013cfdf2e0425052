// Stand-in for a library's scored entry sorted by the merged comparator e_2 kind 12 (not identified; no caller constructs that kind): an entry with no owner and score 0.
package media

class MediaEntry {
    val ownedAfter: Any? = null
    val score: Int = 0
}
