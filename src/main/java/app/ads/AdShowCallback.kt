package app.ads

/** Told what became of a full-screen ad that was asked to show. */
interface AdShowCallback {
    fun onShown()

    fun onClosed()

    fun onShowFailed()
}
