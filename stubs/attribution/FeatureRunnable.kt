// Stand-in for Facebook app-events feature tasks (not served here): does nothing.
package attribution

class FeatureRunnable(@JvmField val kind: Int) : Runnable {
    override fun run() {
    }
}
