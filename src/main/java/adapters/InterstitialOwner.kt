package adapters

import ads.FullScreenAdListener

/** An ad owner whose full-screen events ads.AdCallback forwards to its listener. */
interface InterstitialOwner {
    val listener: FullScreenAdListener
}
