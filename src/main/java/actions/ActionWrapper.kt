package actions

/**
 * Wraps a plain callback as a Function0 for the ad flows (kind 1: the interstitial's error path);
 * invoking it runs the callback.
 */
class ActionWrapper(private val action: () -> Unit, private val kind: Int) : () -> Unit {
    override fun invoke() = action()
}
