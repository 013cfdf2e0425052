/*
 * Callable that returns Glide.with(context). When type is 0 it also sets default options:
 * error_img as both placeholder and error image, a RoundedCornerTransform and no animation.
 */
package app.ui.photo

internal class GlideRequestFactory(private val context: android.content.Context,
                                   private val type: Int)  : () -> Any {
    override fun invoke(): Any {
        return if (type == 0) com.bumptech.glide.Glide.with(context).applyDefaultRequestOptions(com.bumptech.glide.request.RequestOptions().placeholder(com.jallavan.junkfiles.mireria.junk.dradavo.R.drawable.error_img).error(com.jallavan.junkfiles.mireria.junk.dradavo.R.drawable.error_img).transform(analytics.RoundedCornerTransform()).dontAnimate())
        else com.bumptech.glide.Glide.with(context)
    }
}
