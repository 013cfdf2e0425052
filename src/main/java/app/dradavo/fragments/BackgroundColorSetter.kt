/*
 * Takes a numeric color value and paints it as the background of both the binding's root view and
 * its scan view's root.
 */
package app.dradavo.fragments

import com.jallavan.junkfiles.mireria.junk.dradavo.databinding.FragmentEmptyFolderScanBinding

class BackgroundColorSetter(val binding: FragmentEmptyFolderScanBinding, val kind: Int) :
  Function1<Any, Unit> {
  override fun invoke(p1: Any) {
    val color = (p1 as Number).toInt()
    binding.root.setBackgroundColor(color)
    binding.scanView.root.setBackgroundColor(color)
  }
}
