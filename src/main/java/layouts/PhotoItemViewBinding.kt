package layouts

import android.view.View
import androidx.viewbinding.ViewBinding
import com.jallavan.junkfiles.mireria.junk.dradavo.image.view.PhotoItemView

/**
 * The view binding of layout_photo_selector_child_item, whose root is the PhotoItemView row
 * itself (no child lookups).
 */
class PhotoItemViewBinding(@JvmField val rootView: PhotoItemView) : ViewBinding {
    override fun getRoot(): View = rootView
}
