package zenbebex

/** Callbacks the clean screens hand to the ad flow. */
object CleanCallbacks {
    /** For an ad error the clean screens need no extra step: the flow's fallback navigates on. */
    @JvmField
    val noopProvider: () -> Unit = {}
}
