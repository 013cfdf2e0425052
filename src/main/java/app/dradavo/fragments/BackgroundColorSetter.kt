package app.dradavo.fragments

import app.view.binding.ScanToolbarBinding

class BackgroundColorSetter(val binding: ScanToolbarBinding, val kind: Int) :
  Function1<Any, Unit> {
  override fun invoke(p1: Any) {
    // p1 must be a Number holding an ARGB color int.
    val color = (p1 as Number).toInt()
    binding.root.setBackgroundColor(color)
    binding.scanView.root.setBackgroundColor(color)
  }
}
