package ads

/** An ad owner whose full-screen events AdCallback forwards to its listener. */
interface ImpressionOwner {
    val listener: FullScreenAdListener
}
