package app.session

/** The ad sessions being tracked; instance is set while any tracking is active. */
class SessionRegistry {
    val sessions = ArrayList<TrackedSession>()

    companion object {
        @JvmStatic
        var instance: SessionRegistry? = null
    }
}
