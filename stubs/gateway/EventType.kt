// Stand-in for the Facebook conversions gateway's event types (not served here).
package gateway

enum class EventType {
    MOBILE_APP_INSTALL,
    CUSTOM,
    OTHER,
}
