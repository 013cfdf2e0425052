/*
 * Sets an incoming color int as the background of both the screen root and the embedded scan view
 * root, the same way whatever the mode. An argument that is not a Number throws
 * ClassCastException.
 */
package app.mireria.scan

import binding.FragmentScreenshotsScanBinding
import kotlin.jvm.internal.Lambda

class ThemeColorApplier(
    private val binding: FragmentScreenshotsScanBinding,
    private val mode: Int,
) : Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val color = (p1 as Number).toInt()
        when (mode) {
            0 -> {
                binding.root.setBackgroundColor(color)
                binding.scanView.root.setBackgroundColor(color)
            }
            else -> {
                binding.root.setBackgroundColor(color)
                binding.scanView.root.setBackgroundColor(color)
            }
        }
    }
}
