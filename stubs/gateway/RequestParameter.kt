// Stand-in for the Facebook conversions gateway's request parameters (not served here): only the user-data key.
package gateway

enum class RequestParameter(val rawValue: String) {
    USER_DATA("ud"),
}
