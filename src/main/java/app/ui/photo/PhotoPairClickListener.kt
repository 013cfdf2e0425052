/*
 * Click listener for a PhotoPairItemVew. Type 0 checks the item and type 1 unchecks it; both then
 * pass the read-back isChecked to checkChangeListener. Any other type calls
 * mirrorPreviewClickListener.
 */
package app.ui.photo

internal class PhotoPairClickListener(private val item: com.jallavan.junkfiles.mireria.junk.dradavo.image.view.PhotoPairItemVew,
                                      private val type: Int)  : android.view.View.OnClickListener{
    override fun onClick(v: android.view.View) {
        when (type) {
            0 -> {
                item.setChecked(true)
                item.checkChangeListener?.invoke(item.isChecked)
            }
            1 -> {
                item.setChecked(false)
                item.checkChangeListener?.invoke(item.isChecked)
            }
            else -> {
                item.mirrorPreviewClickListener?.invoke()
            }
        }
    }
}
