package com.jallavan.junkfiles.mireria.junk.dradavo.speedtest.utils

import java.io.Serializable

/**
 * One test server of the server list (JSON from the servers request, read with Gson). host is
 * "name:port" and the tests are sent to http://<host>/.
 */
class UrlInfo(
    var url: String = "",
    var name: String = "",
    var country: String = "",
    var sponsor: String = "",
    var id: String = "",
    var host: String = "",
) : Serializable
