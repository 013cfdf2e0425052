/*
 * Receives the compression scan's updates. Mode 0 reads the value as a percentage and shows it in
 * the binding's text view. Any other mode reads it as the found photos and, when there are some,
 * launches an IO coroutine that paces the rest of the animation through scanItems.
 */
package app.imagecompress

import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.photo.PhotoFile
import com.jallavan.junkfiles.mireria.junk.dradavo.image.ImageCompressionScanFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ScanCallback(private val fragment: ImageCompressionScanFragment, private val mode: Int) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (mode) {
            0 -> {
                val progress = (p1 as Number).toInt()
                fragment.binding?.let {
                    (it.f as TextView).text = "$progress%"
                }
            }
            else -> {
                val list = p1 as List<PhotoFile>
                if (list.isNotEmpty()) {
                    if (fragment.binding != null) {
                        fragment.emptyResult = false
                        // Spread the remaining scan animation over four seconds
                        val delay = 4000L / list.size
                        fragment.lifecycleScope.launch(Dispatchers.IO) {
                            scanItems(list, delay)
                        }
                    }
                } else {
                    fragment.emptyResult = true
                }
            }
        }
    }
}
