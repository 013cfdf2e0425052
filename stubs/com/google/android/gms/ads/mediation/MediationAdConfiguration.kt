// Stand-in for the Google Mobile Ads SDK (not served here): every load reports "no fill", nothing is shown.
package com.google.android.gms.ads.mediation

open class MediationAdConfiguration(private val watermarkText: String = "") {
    fun getWatermark(): String = watermarkText
}
