package androidx.navigation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import views.ViewFinder

/**
 * A view binding of the app that R8 merged and placed here: b is the root, c to f the bound views,
 * kind tells which screen they belong to. d inflates the splash and loading screen.
 */
class y_2(
    @JvmField val b: View,
    @JvmField val c: View,
    @JvmField val d: View,
    @JvmField val e: View,
    @JvmField val f: View,
    @JvmField val kind: Int
) : ViewBinding {
    override fun getRoot(): View = b

    companion object {
        /** The splash layout: its Lottie view, the progress bar, the loading circle and the text. */
        @JvmStatic
        fun d(inflater: LayoutInflater): y_2 {
            val root = inflater.inflate(R.layout.activity_splash, null as ViewGroup?, false)
            var id = R.id.lottie_view
            val lottie = ViewFinder.findChildViewById(id, root)
            if (lottie != null) {
                id = R.id.progress_bar
                val progress = ViewFinder.findChildViewById(id, root)
                if (progress != null) {
                    id = R.id.progress_loading
                    val loading = ViewFinder.findChildViewById(id, root)
                    if (loading != null) {
                        id = R.id.tv_loading
                        val text = ViewFinder.findChildViewById(id, root)
                        if (text != null) return y_2(root, lottie, progress, loading, text, 0)
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        }
    }

    // kind 7, the battery clean page (fragment_device_clean): c clean_tips_tv, d lottie_view,
    // e tool_bar, f tv_clean_size
    val statusText: View
        get() = c
    val animationView: View
        get() = d
    val toolbar: View
        get() = e
    val progressText: View
        get() = f
}
