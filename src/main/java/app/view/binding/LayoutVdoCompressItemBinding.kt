package app.view.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.lihang.ShadowLayout

/**
 * One video tile of the compression list (layout_vdo_compress_item): the check mark, the cover,
 * the "computing" animation shown while the compressed size is unknown, and the size text.
 */
class LayoutVdoCompressItemBinding(
    @JvmField val rootView: ShadowLayout,
    @JvmField val checkIv: ImageView,
    @JvmField val previewIv: ImageView,
    @JvmField val sizeComputing: LottieAnimationView,
    @JvmField val sizeTv: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView

    /** The adapter's name for [previewIv]. */
    val coverIv: ImageView
        get() = previewIv

    /** The adapter's name for [sizeComputing]: shown for a checked video without an estimate. */
    val tagView: View
        get() = sizeComputing
}
