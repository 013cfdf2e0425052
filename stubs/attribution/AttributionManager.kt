// Stand-in for Facebook app-events attribution (not served here): the crash-shield key only.
package attribution

object AttributionManager
