/*
 * Function object whose mode, fixed at construction, picks what invoke returns. Mode 0 returns the
 * object made by n(true), with a DialogCallback on the fragment attached. Mode 1 returns a
 * FragmentBackCallback. Any other mode cleans up after compression and returns Unit. Callers get
 * Any?, so each must know which mode it built.
 */
package app.dratelix

import android.os.AsyncTask

import com.jallavan.junkfiles.mireria.junk.dradavo.vdocompress.VdoCleaningFragment

import java.io.File

import app.ui.actions.FragmentActionLambda as DialogCallback
import app.mireria.scan.FragmentBackCallback
import app.util.PathHelper

class CleanupAction(
    private val fragment: VdoCleaningFragment,
    private val mode: Int
) : () -> Any? {

    override fun invoke(): Any? {
        when (mode) {
            0 -> {
                val dialog = com.google.android.gms.measurement.internal.a_2.n(true)
                dialog.callback = DialogCallback(fragment, 20)
                return dialog
            }

            1 -> {
                return FragmentBackCallback(6, fragment)
            }

            else -> {
                // The static AsyncTask is cancelled with interruption allowed, if one is set. Then
                // the "_temp" file next to each selected video is deleted, if it exists; a failed
                // delete is ignored.
                val asyncTask: AsyncTask<*, *, *>? = com.facebook.appevents.i.b
                if (asyncTask != null) {
                    asyncTask.cancel(true)
                }
                // Remove temporary files left by the compression
                for (selectedVideo in fragment.viewModel.value.selectedVideos) {
                    val path = selectedVideo.video.path
                    val extension = android.support.v4.media.session.a_2.k(path)
                    val tempFilePath = PathHelper.buildPath(path, extension, extension + "_temp")
                    val tempFile = File(tempFilePath)
                    if (tempFile.exists()) {
                        tempFile.delete()
                    }
                }
                return Unit
            }
        }
    }
}
