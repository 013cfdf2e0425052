/*
 * Paints a given color on both the container and the scan view root of a ScanLayoutBinding, as an
 * (Int) -> Unit callback; each variant sets the same two views.
 */
package app.largefiles

import app.view.binding.ScanLayoutBinding

class ScanBindingColorSetter(
    private val binding: ScanLayoutBinding,
    private val variant: Int,
) : (Int) -> Unit {
    override fun invoke(color: Int) {
        when (variant) {
            0 -> {
                binding.container.setBackgroundColor(color)
                binding.scanView.root.setBackgroundColor(color)
            }
            else -> {
                binding.container.setBackgroundColor(color)
                binding.scanView.root.setBackgroundColor(color)
            }
        }
    }
}
