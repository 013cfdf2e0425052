package dratelix

import android.media.MediaPlayer
import com.jallavan.junkfiles.mireria.junk.dradavo.vdocompress.VdoCompressedFragment

/**
 * The preview reached its end: the page goes back to its paused look (controls shown), and the
 * next tap plays the video again from the start.
 */
class VdoCompressedCompletionListener(private val fragment: VdoCompressedFragment) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer?) {
        fragment.isPlaying = false
        fragment.showPausedState()
    }
}
