// Stand-in for the Facebook app-events conversions gateway (not served here): no gateway is configured, so credentials are never set and nothing is sent.
package gateway

object GatewayRequests {
    class Credentials(@JvmField val endpoint: String, @JvmField val datasetId: String, @JvmField val accessKey: String)

    /** Set when a gateway is configured; never here. */
    lateinit var credentials: Credentials

    @JvmField
    var pendingEvents: MutableList<Map<String, Any>> = ArrayList()

    @JvmField
    val acceptedResponseCodes: Set<Int> = setOf(200, 202)
}
