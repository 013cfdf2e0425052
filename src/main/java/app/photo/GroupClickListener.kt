/*
 * Checks or unchecks every SubItem of every PhotoItem in childList at once, then reports position
 * and -1 through the owner's selectionCallback, if set.
 */
package app.photo

import android.view.View
import kotlin.jvm.internal.Ref

internal class GroupClickListener(
    @JvmField val all: Ref.BooleanRef,
    @JvmField val childList: List<PhotoItem>,
    @JvmField val owner: PhotoSelectorAdapter,
    @JvmField val position: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // all is a shared BooleanRef, so its value at tap time decides: true clears every flag,
        // false sets every flag.
        if (all.element) {
            for (group in childList) {
                for (item in group.list) {
                    item.isChecked = false
                }
            }
        } else {
            for (group in childList) {
                for (item in group.list) {
                    item.isChecked = true
                }
            }
        }
        owner.selectionCallback?.invoke(position, -1)
    }
}
