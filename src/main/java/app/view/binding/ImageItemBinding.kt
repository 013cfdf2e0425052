package app.view.binding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/**
 * The deep clean image tile (layout_fc_image_item, built by MediaItemView): the picture, its check
 * and size bar, the video overlay (size and duration) and the "more" button of a section's last
 * tile. The root is passed twice: as the binding's root and as the content that a bottom
 * placeholder tile hides.
 */
class ImageItemBinding(
    @JvmField val rootView: View,
    /** The check mark (check_iv). */
    @JvmField val checkIv: ImageView,
    /** The "more" button over the last tile (fl_more). */
    @JvmField val buttonMore: FrameLayout,
    /** The video overlay (fl_video). */
    @JvmField val videoInfoLayout: FrameLayout,
    /** The picture (preview_iv). */
    @JvmField val imageView: ImageView,
    /** The size and check bar of pictures (rl_size). */
    @JvmField val checkBox: RelativeLayout,
    /** The tile's content. */
    @JvmField val contentLayout: View,
    /** The picture's size (size_tv). */
    @JvmField val sizeL: TextView,
    /** The video's duration (tv_duration), hidden on the "more" tile. */
    @JvmField val buttonMoreCover: TextView,
    /** The video's size (tv_video_size). */
    @JvmField val movieSizeL: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView
}
