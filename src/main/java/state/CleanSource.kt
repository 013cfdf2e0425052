package state

/**
 * Which clean led to the shared deep-clean result (from_type 9 and 22). The screen that starts a
 * clean sets its flag and clears the others; the result logs its page event by it.
 */
object CleanSource {
    @JvmField
    var fromDeepClean = false

    @JvmField
    var fromTikTok = false

    @JvmField
    var fromWhatsApp = false

    @JvmField
    var fromFacebook = false

    /** Marks one source, clearing the rest. */
    @JvmStatic
    fun set(deepClean: Boolean, tikTok: Boolean, whatsApp: Boolean, facebook: Boolean) {
        fromDeepClean = deepClean
        fromTikTok = tikTok
        fromWhatsApp = whatsApp
        fromFacebook = facebook
    }
}
