/*
 * Click listener that passes its fixed index to a callback chosen by type: 0 goes to the
 * PhotoItemView check listener, 1 to its click listener, and anything else to the LanguageAdapter
 * callback.
 */
package app.ui.photo

internal class PhotoClickListener(private val index: Int,
                                  private val type: Int,
                                  private val target: Any)  : android.view.View.OnClickListener{
    override fun onClick(v: android.view.View) {
        // target must be the class cast for that type, or the click throws ClassCastException; a
        // null callback makes the click do nothing.
        when (type) {
            0 -> (target as com.jallavan.junkfiles.mireria.junk.dradavo.image.view.PhotoItemView).checkListener?.invoke(index)
            1 -> (target as com.jallavan.junkfiles.mireria.junk.dradavo.image.view.PhotoItemView).clickListener?.invoke(index)
            else -> (target as app.lists.LanguageAdapter).callback?.invoke(index)
        }
    }
}
