package imaging

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.lifecycleScope
import app.monitor2.AnimateIconCoroutine
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.jallavan.junkfiles.mireria.junk.dradavo.appmonitor.fragment.AppMonitorScanFragment
import coroutines.CoroutineLauncher

/**
 * Glide target whose use is chosen by [kind]. Kind 5: the app monitor scan page's icon loader; each
 * loaded icon is faded in and out over the scan animation, which then asks for the next icon.
 */
class ImageTarget(private val target: Any, private val kind: Int) : CustomTarget<Drawable>() {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        when (kind) {
            5 -> {
                val fragment = target as AppMonitorScanFragment
                CoroutineLauncher.launch(
                    fragment.lifecycleScope, null, 0, AnimateIconCoroutine(fragment, resource, null), 3
                )
            }
        }
    }

    /**
     * A failed icon frees the loader so the queue moves on while the scan still runs.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
        when (kind) {
            5 -> {
                val fragment = target as AppMonitorScanFragment
                fragment.loadingImage = false
                // Glide forbids starting a load inside its own callback, so the next one is posted.
                Handler(Looper.getMainLooper()).post {
                    if (fragment.isFirstRun) {
                        fragment.loadNextImage()
                    }
                }
            }
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
