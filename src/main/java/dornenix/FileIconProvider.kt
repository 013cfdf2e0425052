/*
 * Supplies Glide setup on demand by kind: kind 0 returns a RequestManager for the holder's
 * context, and any other kind configures the manager already held in holder.glide for file
 * thumbnails.
 */
package dornenix

import com.jallavan.junkfiles.mireria.junk.dradavo.R
import analytics.SystemUtils
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.VideoDecoder
import com.bumptech.glide.request.RequestOptions

class FileIconProvider(
    private val holder: UsageHolder,
    private val kind: Int
) : () -> Any? {
    override fun invoke(): Any? = when (this.kind) {
        0 -> com.bumptech.glide.Glide.with(holder.context)
        else -> {
            // Expects holder.glide.value to already be a RequestManager; any other value makes the
            // cast throw.
            val requestManager = holder.glide.value as com.bumptech.glide.RequestManager
            // Video thumbnails take the frame at 4,000,000 microseconds, which is 4 s; failed and
            // pending loads show the generic file icon.
            val options = RequestOptions().set(VideoDecoder.TARGET_FRAME, 4000000L).centerCrop()
                .error(R.drawable.file_other_icon)
                .placeholder(R.drawable.file_other_icon)
            // Center crop runs before the 6 dp rounded corners, and the configured manager is
            // returned.
            requestManager.applyDefaultRequestOptions(
                options.apply(
                    RequestOptions().transform(
                        MultiTransformation(
                            CenterCrop(),
                            RoundedCorners(SystemUtils.dpToPx(holder.context, 6.0F).toInt())
                        )
                    )
                ) as RequestOptions
            )
        }
    }
}
