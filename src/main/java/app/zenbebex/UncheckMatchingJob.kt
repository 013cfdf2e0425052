/*
 * Clears isChecked on each screenshot item whose path matches one of checkedItems, then
 * republishes the list. The class lets the same work run as a suspend block of a coroutine scope.
 */
package app.zenbebex

import app.alsalor.images.ImageUiItem

suspend fun uncheckMatchingJob(
    viewModel: StorageViewModel,
    checkedItems: List<ImageUiItem>
) {
    // A null source leaves everything unchanged. The copied list still holds the same items, so
    // they are unchecked in place.
    val updatedList = viewModel.screenshotsSource.value?.let { it.toMutableList() }

    if (updatedList != null) {
        updatedList.forEach { fileItem ->
            checkedItems.forEach { checkedItem ->
                if (fileItem.filePath == checkedItem.data.filePath) {
                    fileItem.isChecked = false
                }
            }
        }

        viewModel.screenshotsSource.value = updatedList
    }
}

/** The class form the images screen's leave sheet launches in the view model's scope. */
class UncheckMatchingJob(
    private val viewModel: StorageViewModel,
    private val checkedItems: List<ImageUiItem>
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = uncheckMatchingJob(viewModel, checkedItems)
}
