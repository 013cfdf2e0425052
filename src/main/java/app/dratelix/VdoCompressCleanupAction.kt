/*
 * Provides a callback whose work depends on action: 0 yields a FragmentBackCallback for the
 * fragment, and any other value abandons a compression run. Abandoning logs how long the run
 * lasted, cancels a pending job and deletes the leftover temp output files.
 */
package app.dratelix

import analytics.AnalyticsLogger
import android.support.v4.media.session.a_2
import app.mireria.scan.FragmentBackCallback
import app.util.PathHelper as RegexUtils
import com.jallavan.junkfiles.mireria.junk.dradavo.vdocompress.VdoCompressListFragment
import java.io.File

class VdoCompressCleanupAction(val fragment: VdoCompressListFragment, val action: Int) : () -> Any {
    override fun invoke(): Any = when (action) {
        0 -> FragmentBackCallback(7, fragment)
        else -> {
            // Elapsed time is logged only when startTime was set; with 0 the difference would be
            // the whole epoch time.
            if (fragment.startTime > 0L) {
                val elapsed = System.currentTimeMillis() - fragment.startTime
                AnalyticsLogger.logEvent2("VC_COM_FAIL_TIME", Pair("value", elapsed))
            }
            com.facebook.appevents.i.b?.cancel(true)
            // Remove the temporary output left behind for every selected video
            for (video in fragment.viewModel.selectedVideos) {
                val inputPath = video.data.path
                val name = a_2.k(inputPath)
                // This builds the same _temp path that compressStep builds, so the two must change
                // together; files that do not exist are skipped.
                val tempFilePath = RegexUtils.replace(inputPath, name, name + "_temp")
                val tempFile = File(tempFilePath)
                if (tempFile.exists()) tempFile.delete()
            }
            Unit
        }
    }
}
