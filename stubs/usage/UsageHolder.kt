// Stand-in for Google datatransport's synchronization guard (not served here): runs no critical section.
package usage

class UsageHolder {
    fun post(section: Any?) {
    }
}
