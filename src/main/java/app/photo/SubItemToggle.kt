/*
 * Flips the checked flag of the child at the index passed to invoke, then reports childIndex and
 * groupIndex through the owner's selectionCallback, if set.
 */
package app.photo

internal class SubItemToggle(
    @JvmField val group: PhotoItem,
    @JvmField val owner: PhotoSelectorAdapter,
    @JvmField val childIndex: Int,
    @JvmField val groupIndex: Int
) : kotlin.jvm.internal.Lambda<Unit>(1), (Int) -> Unit {
    override fun invoke(item: Int) {
        group.list[item].isChecked = !group.list[item].isChecked
        owner.selectionCallback?.invoke(childIndex, groupIndex)
    }
}
