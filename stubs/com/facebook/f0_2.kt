// Stand-in for Facebook HttpMethod (not served here): GET and POST.
package com.facebook

enum class f0_2 {
    GET,
    POST,
}
