package dornenix

import app.view.binding.ScanLayoutBinding

// Every kind colours the same two views.
class BackgroundColorUpdater(private val binding: ScanLayoutBinding, private val kind: Int) : (Int) -> Unit {
    override fun invoke(color: Int) {
        binding.container.setBackgroundColor(color)
        // The scan view's root gets the colour too, so it matches the container.
        binding.scanView.root.setBackgroundColor(color)
    }
}
