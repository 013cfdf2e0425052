package state

/** The safety screens' name for the app-wide flags (ViewFinder.flag: another app's screen was opened). */
typealias ScannedTopHolder = views.ViewFinder
