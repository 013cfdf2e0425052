// Stand-in for Google datatransport LogEventDropped.Reason (not served here): the reasons the app's code names.
package u6

enum class c_2 {
    REASON_UNKNOWN,
    MESSAGE_TOO_OLD,
    CACHE_FULL,
    PAYLOAD_TOO_BIG,
    MAX_RETRIES_REACHED,
    INVALID_PAYLOD,
    SERVER_ERROR
}
