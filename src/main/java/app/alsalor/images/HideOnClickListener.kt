/*
 * Hides the binding's preview container on click; every actionType takes the same branch.
 */
package app.alsalor.images

import android.view.View
import app.view.binding.FcImagesBinding

class HideOnClickListener(
    private val target: FcImagesBinding,
    private val actionType: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (actionType) {
            else -> {
                target.previewContainer.visibility = View.GONE
            }
        }
    }
}
