package delegate

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorListenerAdapter
import app.battery2.TaggedHolder

/**
 * End of a fade started by a [TaggedHolder]. Kind 2: the action-mode bar of the holder's
 * [ActionModeHost] has faded out, so it is hidden, its popup dismissed (or its parent's insets
 * refreshed), the mode killed and the finished fade forgotten.
 */
class HideAnimationListener(@JvmField val holder: TaggedHolder, @JvmField val kind: Int) :
    ViewPropertyAnimatorListenerAdapter() {

    override fun onAnimationEnd(view: View) {
        when (kind) {
            2 -> {
                val host = holder.secondary as ActionModeHost
                val bar = host.overlay ?: return
                bar.visibility = View.GONE
                val popup = host.callback
                if (popup != null) {
                    popup.dismiss()
                } else if (bar.parent is View) {
                    ViewCompat.requestApplyInsets(bar.parent as View)
                }
                bar.killMode()
                host.animator?.setListener(null)
                host.animator = null
                ViewCompat.requestApplyInsets(host.toolbar)
            }
        }
    }
}
