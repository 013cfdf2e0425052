// Stand-in for the Facebook conversions gateway's custom-event sections (not served here).
package gateway

enum class CustomEventSection {
    CUSTOM_DATA,
}
