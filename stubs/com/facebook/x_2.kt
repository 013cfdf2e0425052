// Stand-in for a Facebook SDK request callback group (not served here): it never gets a response.
package com.facebook

class x_2(@JvmField val kind: Int)
