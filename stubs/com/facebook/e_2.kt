// Stand-in for Facebook AccessTokenManager's refresh-token info (not served here): the grant type and graph path.
package com.facebook

interface e_2 {
    fun d(): String

    fun k(): String
}
