package app.core

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * The merged two-view binding of the detail screens' included empty layout (kind 16): the
 * layout_empty_view LinearLayout is both the root and the container that the screens show when a
 * list has nothing in it and hide otherwise.
 */
class EmptyStateBinding(
    @JvmField val kind: Int,
    private val rootView: View,
    @JvmField val container: View,
) : ViewBinding {

    override fun getRoot(): View = rootView

    /** The audio screen's name for [container]. */
    val emptyLayout: View
        get() = container
}
