/*
 * Callable that casts each emitted value to a Number and sets its int as the background of both
 * contentLayout and scanView.root; every type value takes the same path.
 */
package app.ui.similar

/**
 * Applies an emitted color to the scan background views.
 */
internal class ColorBinder(private val binding: app.view.binding.ScanToolbarBinding,
                           private val type: Int)  : (Any?) -> Unit{
    override fun invoke(p1: Any?) {
        // A null or non-Number value throws here, and a Long or Double is truncated by toInt.
        val colorInt = (p1 as Number).toInt()
        when (type) {
            0 -> {
                binding.contentLayout.setBackgroundColor(colorInt)
                binding.scanView.root.setBackgroundColor(colorInt)
            }
            else -> {
                binding.contentLayout.setBackgroundColor(colorInt)
                binding.scanView.root.setBackgroundColor(colorInt)
            }
        }
    }
}
