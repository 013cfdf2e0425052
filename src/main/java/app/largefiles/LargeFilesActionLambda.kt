package app.largefiles

import app.dialogs.BackDialogFragment
import app.zenbebex.FileDetail
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.large.LargeFilesFragment

/**
 * Callbacks of the large files list screen, by kind:
 * 0 the leave dialog's result (1 stay, 2 leave the screen);
 * 1 a long press on a file: its check is flipped;
 * 2 a header's expand/collapse (already toggled): the list shows or hides that group's files.
 */
class LargeFilesActionLambda(private val fragment: LargeFilesFragment, private val kind: Int) : (Any?, Any?) -> Unit {
    override fun invoke(first: Any?, second: Any?) {
        when (kind) {
            0 -> {
                val dialog = first as BackDialogFragment
                dialog.dismissSafely()
                if ((second as Number).toInt() == 2) {
                    com.bumptech.glide.c_2.h(fragment)?.navigateUp()
                }
            }
            1 -> {
                val item = first as FileDetail
                item.isChecked = !item.isChecked
                val adapter = fragment.adapter.value as LargeFilesAdapter? ?: return
                adapter.notifyDataSetChanged()
                LargeFilesFragment.updateCleanButton(fragment)
            }
            else -> {
                val header = first as FileDetail
                // The shown list keeps every header, and the files of expanded groups only.
                val expandedTypes = fragment.items.filterIsInstance<FileDetail>()
                    .filter { it.isHeader && it.expanded }
                    .map { it.type }
                    .toSet()
                val shown = SharedFileRegistry.selectedFiles
                    .filter { it.isHeader || it.type in expandedTypes || (it.type == header.type && header.expanded) }
                    .sortedWith(ItemFilterLambda.SIZE_COMPARATOR)
                (fragment.adapter.value as LargeFilesAdapter?)?.submitList(shown)
            }
        }
    }
}
