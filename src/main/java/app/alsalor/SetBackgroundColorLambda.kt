/*
 * Sets the binding root's background to color converted to Int; both kinds act the same, and a
 * non-Number color throws ClassCastException.
 */
package app.alsalor

import app.view.binding.FullCleaningBinding

class SetBackgroundColorLambda<T>(
    private val binding: FullCleaningBinding,
    private val kind: Int
) : Function1<T, Unit> {
    override fun invoke(color: T) {
        when (kind) {
            0 -> binding.root.setBackgroundColor((color as Number).toInt())
            else -> binding.root.setBackgroundColor((color as Number).toInt())
        }
    }
}
