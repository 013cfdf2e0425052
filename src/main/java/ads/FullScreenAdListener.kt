package ads

/**
 * What an ad's owner is told about its full-screen content: AdCallback forwards the SDK's
 * callbacks to the owner's listener (a failed show as its code and the error text).
 */
interface FullScreenAdListener {
    fun onAdClicked()

    fun onAdOpened()

    fun onAdClosed()

    fun onAdImpression()

    fun onAdFailedToShow(code: Int, message: String)
}
