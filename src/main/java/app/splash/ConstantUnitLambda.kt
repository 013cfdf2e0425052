package app.splash

/**
 * Does nothing in either mode. The mode only tells the two shared instances apart.
 */
class ConstantUnitLambda(val mode: Int) : () -> Unit {
    override fun invoke() = Unit

    companion object {
        val emptyAction = ConstantUnitLambda(0)
        val emptyCallback = ConstantUnitLambda(1)

        // The forms the first-open screen passes around an interstitial.
        val leading = emptyAction
        val trailing = emptyCallback
    }
}
