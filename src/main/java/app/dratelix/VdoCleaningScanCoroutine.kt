/*
 * Finishes a compression run: it starts the done animation, splits the compress list, counts the
 * size text down, waits five seconds, has CompressedFileReplacer work through both lists on IO,
 * and then hands the saved space to the finish coroutine.
 */
package app.dratelix

import analytics.FileSizeFormatter
import analytics.NavigationHelper
import androidx.lifecycle.lifecycleScope
import app.alsalor.SetBackgroundColorLambda
import app.alsalor.SizeTextUpdater
import com.jallavan.junkfiles.mireria.junk.dradavo.vdocompress.VdoCleaningFragment
import java.text.DecimalFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VdoCleaningScanCoroutine(
    private val fragment: VdoCleaningFragment,
    private val scope: CoroutineScope
) {
    suspend fun run() {
        val fragBinding = fragment.binding
        // Launched rather than called, so the animation plays while the steps below continue.
        if (fragBinding != null) fragment.lifecycleScope.launch { VdoCleaningDoneCoroutine(fragBinding, fragment).run() }
        val remain = ArrayList<VdoCompressItem>()
        val deleteList = ArrayList<VdoCompressItem>()
        fragment.viewModel.value.vdoCompressList.forEach {
            // Items that succeeded and are unchecked go to deleteList, while failed items and
            // checked ones stay in remain.
            if (it.isSuccess && !it.isChecked) deleteList.add(it)
            else remain.add(it)
        }
        var totalSize = 0L
        deleteList.forEach { item -> totalSize += item.compressed?.size ?: 0 }
        remain.forEach { item -> totalSize += item.normal.size }
        if (fragBinding != null) {
            val sizeInfo = FileSizeFormatter.format(totalSize)
            val decimalFormat = DecimalFormat("0.00")
            val updater = SizeTextUpdater(fragBinding, decimalFormat, sizeInfo.unit, 1)
            NavigationHelper.animateValue(fragment, sizeInfo.value, 0f, 3000L, updater)
        }
        var cleanSpace = 0L
        // Only deleteList items count as saved: normal 100 MB with compressed 40 MB adds 60 MB,
        // and a null compressed size counts the whole 100 MB.
        deleteList.forEach { item -> cleanSpace += item.normal.size - (item.compressed?.size ?: 0) }
        if (fragBinding != null) NavigationHelper.postDelayed(fragment, 5000L, SetBackgroundColorLambda(fragBinding, 1))
        delay(5000L)
        val computeTitle = scope.launch(Dispatchers.IO) { CompressedFileReplacer(remain, deleteList, null).invokeSuspend(Unit) }
        // join keeps the finish coroutine from starting before the replacement ends.
        computeTitle.join()
        fragment.lifecycleScope.launch { VdoCleaningFinishCoroutine(fragment, cleanSpace).run() }
    }
}
