package ads

/** An ad owner whose full-screen events AdCallback forwards to its listener. */
interface ClickOwner {
    val listener: FullScreenAdListener
}
