/*
 * An (Int) -> Unit callback that sets the given color as the background of a FullCleaningBinding's
 * container, whatever the variant.
 */
package app.largefiles

import app.view.binding.FullCleaningBinding

class ViewColorSetter(
    private val binding: FullCleaningBinding,
    private val variant: Int,
) : (Int) -> Unit {
    override fun invoke(color: Int) {
        when (variant) {
            0 -> {
                binding.container.setBackgroundColor(color)
            }
            else -> {
                binding.container.setBackgroundColor(color)
            }
        }
    }
}
