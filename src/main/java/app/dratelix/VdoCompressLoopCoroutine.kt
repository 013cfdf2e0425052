/*
 * Runs the compression of the selected videos as a chain of steps. Each step derives a _temp
 * output path beside the original. It then launches a FileResetTask on the IO dispatcher, within
 * the fragment's lifecycle scope, with result, success and progress callbacks for that row. Both
 * completion callbacks call compressFrom with the next index, so videos are handled one after
 * another. An index past the end of the list finishes the run.
 */
package app.dratelix

import analytics.FileResetTask
import android.support.v4.media.session.a_2
import android.view.View
import androidx.navigation.UiUpdateLambda
import androidx.lifecycle.lifecycleScope
import app.util.PathHelper as RegexUtils
import com.jallavan.junkfiles.mireria.junk.dradavo.App
import com.jallavan.junkfiles.mireria.junk.dradavo.vdocompress.VdoCompressListFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Compresses the selected video at [index]; the callbacks continue with the next one.
suspend fun VdoCompressListFragment.compressStep(index: Int) {
    if (index >= viewModel.selectedVideos.size) {
        finishCompression()
        return
    }
    if (index > 0) {
        binding?.toolbar?.navigateBtnTips?.visibility = View.VISIBLE
        binding?.toolbar?.flNavigate?.visibility = View.VISIBLE
    }
    val vh = itemAt(index)
    val vdo = viewModel.selectedVideos[index]
    val normalPath = vdo.data.path
    val name = a_2.k(normalPath)
    val tempPath = RegexUtils.replace(normalPath, name, name + "_temp")
    if (activity == null) {
        App.appContext
    }
    val onSuccess = VdoCompressSuccessAction(this, normalPath, tempPath, vh, vdo, index)
    val onResult = VdoCompressResultAction(this, vh, index)
    val onProgress = UiUpdateLambda(14, vh, this)
    coroutines.CoroutineLauncher.launch(
        lifecycleScope, Dispatchers.IO, 0,
        FileResetTask(
            tempPath,
            normalPath,
            onResult,
            onSuccess,
            onProgress,
            null,
        ), 0
    )
}
