/*
 * Gathers the path of every selected photo across the result groups and hands the list to the
 * current value of SelectedPathsStore through updateSelected, called on the IO dispatcher.
 */
package app.similar

import app.similar.adapter.SimilarInfoBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SimilarViewModel.collectSelectedPaths() {
    val arrayList = ArrayList<String>()
    val groupCount = com.bumptech.glide.c_2.j().e.size
    for (similarInfoGroup in com.bumptech.glide.c_2.j().e) {
        // Each group is cast to SimilarInfoBean, so a group of any other type throws
        // ClassCastException.
        val it = (similarInfoGroup as SimilarInfoBean).items
        val itemCount = it.size
        for (similarImageBean in it) {
            if (similarImageBean.selected) {
                arrayList.add(similarImageBean.path)
            }
        }
    }
    // The store value is read before switching to IO, and the full list is passed in one call.
    val value = SelectedPathsStore.instance.value
    withContext(Dispatchers.IO) {
        value.updateSelected(0L, arrayList)
    }
}

/** The clean page's job: hands the selected photos of [viewModel]'s scan to the store. */
class SelectedPathsCoroutine(private val viewModel: SimilarViewModel) {
    suspend fun run() {
        viewModel.collectSelectedPaths()
    }
}
