// Stand-in for the Facebook conversions gateway's common fields (not served here).
package gateway

enum class CommonField(val rawValue: String) {
    EVENT_TIME("event_time"),
}
