// Stand-in for Facebook LoggingBehavior (not served here): the behaviours the app's code names.
package com.facebook

enum class g0_2 {
    APP_EVENTS,
    DEVELOPER_ERRORS,
    INCLUDE_ACCESS_TOKENS,
}
