package app.download.callbacks

import analytics.NavigationHelper
import app.dialogs.PermissionSheetDialog
import app.util.AppUtils
import com.bumptech.glide.c_2
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.alsalor.download.FCDownloadFragment

/**
 * The downloads screen's callbacks, by kind. Kind 0 answers the leave sheet (dialog, option):
 * option 1 keeps the screen's checks in the deep clean's download list, option 2 carries only the
 * unchecks over; both close the sheet and go back. Kind 1 receives a row's check change
 * (setChecked) and hands it to the adapter's selection toggle.
 */
class AlsaLorDownloadCallback(
    private val fragment: FCDownloadFragment,
    private val kind: Int
) : (PermissionSheetDialog, Int) -> Unit {

    override fun invoke(sheet: PermissionSheetDialog, option: Int) {
        val liveList = fragment.viewModel.photosState
        when (option) {
            1 -> {
                val files = liveList.value
                if (files != null) {
                    fragment.viewModel.applySelection(fragment.selectedItems, files)
                }
            }
            2 -> {
                val files = liveList.value?.toMutableList()
                if (files != null) {
                    val uncheckedPaths = fragment.items.filter { !it.isChecked }.mapTo(HashSet()) { it.filePath }
                    for (file in files) {
                        if (file.filePath in uncheckedPaths) file.isChecked = false
                    }
                }
                liveList.value = files
            }
            else -> return
        }
        sheet.dismissSafely()
        AppUtils.logFileRt()
        c_2.h(fragment)?.let { NavigationHelper.goBack(it) }
    }

    /** Kind 1: a row at [position] (shared-list [index]) of [type] was checked or unchecked. */
    fun setChecked(index: Any?, checked: Any?, position: Int?, type: Any?) {
        fragment.adapterLazy.value.let { it as FileListAdapter? }
            ?.onItemClick
            ?.setChecked(index, checked, position, type)
    }
}
