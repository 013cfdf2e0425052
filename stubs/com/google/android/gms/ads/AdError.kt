// Stand-in for the Google Mobile Ads SDK (not served here): every load reports "no fill", nothing is shown.
package com.google.android.gms.ads

open class AdError(val code: Int, message: String?, domain: String?) {
    val message: String = message ?: ""
    val domain: String = domain ?: ""

    override fun toString(): String = "AdError(code=$code, message=$message, domain=$domain)"
}
