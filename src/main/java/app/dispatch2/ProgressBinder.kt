/*
 * Pushes an Int into a HomeBinding progress bar: kind 0 sets progressOne and any other kind sets
 * progressTwo.
 */
package app.dispatch2

import app.view.binding.HomeBinding

class ProgressBinder(
    // public
    val binding: HomeBinding,
    val kind: Int,
) : Function1<Int, Unit> {

    override fun invoke(value: Int) {
        when (kind) {
            0 -> binding.progressOne.setProgress(value)
            else -> binding.progressTwo.setProgress(value)
        }
    }
}
