package app.imagecompress

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * A Glide target that is no view: it hands each loaded bitmap to onBitmap (on the main thread,
 * where Glide delivers it). Kind 0 is the preview page's stored pair, kind 1 the sample pair of
 * the first visit; both deliver the same way.
 */
class ImageLoadListener(
    private val kind: Int,
    private val onBitmap: (Bitmap) -> Unit
) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        onBitmap(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}

/** The sample pair loader's name for [ImageLoadListener]. */
typealias GlideLoadCallback = ImageLoadListener
