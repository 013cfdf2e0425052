// Stand-in for the Facebook conversions gateway's custom-event fields (not served here).
package gateway

enum class CustomEventField(val rawValue: String) {
    EVENT_NAME("_eventName"),
    EVENT_TIME("_logTime"),
}
