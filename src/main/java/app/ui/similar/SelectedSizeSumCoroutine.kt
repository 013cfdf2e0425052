/*
 * Counts the selected files across all groups and sums their sizes, then writes the byte total to
 * the view model and posts both values to the object returned by c_2.j(); the class wraps this as
 * a launchable block.
 */
package app.ui.similar

import com.bumptech.glide.c_2
import app.similar.adapter.SimilarInfoBean
import com.jallavan.junkfiles.mireria.junk.dradavo.similar.ui.SimilarInfoFragment

suspend fun sumSelectedSizes(fragment: SimilarInfoFragment) {
    // Without an adapter, nothing is recomputed or posted.
    val adapter = fragment.adapter ?: return
    var totalCount = 0
    var totalSize = 0L
    for (element in adapter.items) {
        // Every item must be a SimilarInfoBean, or the cast throws.
        val group = element as SimilarInfoBean
        val selected = group.files.filter { it.selected }
        totalCount += selected.size
        var sum = 0L
        for (i in selected) {
            sum += i.size
        }
        // Example: one group with selected sizes 100 and 200 and another with 50 give totalCount 3
        // and totalSize 350.
        totalSize += sum
    }
    fragment.sharedViewModel.value.elapsedTime = totalSize
    val repository = c_2.j()
    repository.getReclaimableBytesData().postValue(totalSize)
    repository.getFileCountData().postValue(totalCount)
}

/** [sumSelectedSizes] as the block the page launches on its view model's scope. */
class SelectedSizeSumCoroutine(private val fragment: SimilarInfoFragment) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    constructor(fragment: SimilarInfoFragment, continuation: kotlin.coroutines.Continuation<*>?) : this(fragment)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = sumSelectedSizes(fragment)
}
