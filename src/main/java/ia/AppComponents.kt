package ia

/**
 * The media load's settings, shared by the screens that list the gallery: which media to load
 * ([mode] 1 = images, 2 = videos, anything else = both) and whether to load page by page
 * ([alternateMode]). reset() puts every setting back before a screen sets its own.
 */
class AppComponents private constructor() {
    var mode = 0
    var alternateMode = false
    /** Rows per page when [alternateMode] is on. */
    var pageSize = 60

    fun reset() {
        mode = 0
        alternateMode = false
        pageSize = 60
    }

    companion object {
        private val INSTANCE = AppComponents()

        @JvmStatic
        fun getInstance(): AppComponents = INSTANCE
    }
}
