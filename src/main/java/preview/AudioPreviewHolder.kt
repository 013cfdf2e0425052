package preview

import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Preview page of an audio file. While the player plays, updateRunnable reports the position
 * every second; the page's owner releases the player and stops the updates when it goes.
 */
class AudioPreviewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /** Told when the preview is tapped (the owner closes or toggles its controls). */
    interface PreviewCallback {
        fun onPreview()
    }

    var previewCallback: PreviewCallback? = null

    /** Receives (position, duration) in milliseconds. */
    var onProgress: ((Int, Int) -> Unit)? = null

    var player: MediaPlayer? = null

    val handler = Handler(Looper.getMainLooper())

    val updateRunnable: Runnable = object : Runnable {
        override fun run() {
            val current = player ?: return
            onProgress?.invoke(current.currentPosition, current.duration)
            if (current.isPlaying) {
                handler.postDelayed(this, 1000L)
            }
        }
    }
}
