/*
 * Binds the empty-folder scan layout to typed fields and throws if a required view is absent.
 * inflate always inflates without attaching, adds the view to the container itself when asked, and
 * then passes it to bind. bind looks the views up one at a time, setting id before each lookup so
 * the exception names the view that was missing. The scan view's four children are searched inside
 * the scan view's root, and every other view is searched in the whole layout.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.jallavan.junkfiles.mireria.junk.dradavo.AppToolbar
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import views.ViewFinder

/**
 * Binding of fragment_empty_folder_scan: the toolbar, the scanning animation and the scan view
 * whose tip line says what is being scanned.
 */
class FragmentEmptyFolderScanBinding(
    private val rootView: RelativeLayout,
    @JvmField val lottieView: LottieAnimationView,
    @JvmField val scanView: ScanView,
    @JvmField val toolbar: AppToolbar
) : ViewBinding {

    override fun getRoot(): View = rootView

    /**
     * The included scan view: its root, the tip text under the animation, and the scan's progress
     * (percent text, bar and the path being scanned).
     */
    class ScanView(
        @JvmField val root: LinearLayout,
        @JvmField val tipsTv: TextView,
        @JvmField val proTv: TextView,
        @JvmField val progressBar: ProgressBar,
        @JvmField val pathName: TextView
    )

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): FragmentEmptyFolderScanBinding {
            val view = inflater.inflate(R.layout.fragment_empty_folder_scan, container, false)
            // Because the layout was inflated with attach set to false, bind receives the layout's
            // own root rather than the container; when container is null, nothing is attached.
            if (attachToParent) container?.addView(view)
            return bind(view)
        }

        /** Looks the views up in id order and names the first missing one, as generated bindings do. */
        @JvmStatic
        fun bind(view: View): FragmentEmptyFolderScanBinding {
            var id = R.id.lottie_view
            val lottieView = ViewFinder.findChildViewById(id, view) as LottieAnimationView?
            if (lottieView != null) {
                id = R.id.scan_view
                val scanRoot = ViewFinder.findChildViewById(id, view) as LinearLayout?
                if (scanRoot != null) {
                    id = R.id.tips_tv
                    // This lookup searches only scanRoot, so a view with this id elsewhere in the
                    // layout is not used.
                    val tipsTv = ViewFinder.findChildViewById(id, scanRoot) as TextView?
                    if (tipsTv != null) {
                        id = R.id.pro_tv
                        val proTv = ViewFinder.findChildViewById(id, scanRoot) as TextView?
                        id = R.id.progress_bar
                        val progressBar = ViewFinder.findChildViewById(id, scanRoot) as ProgressBar?
                        id = R.id.path_name
                        val pathName = ViewFinder.findChildViewById(id, scanRoot) as TextView?
                        if (proTv == null) id = R.id.pro_tv else if (progressBar == null) id = R.id.progress_bar
                        // When only pathName is null, id still holds path_name from its lookup;
                        // the line above resets id to pro_tv or progress_bar when one of those is
                        // missing, so the message names the first missing view of the three.
                        if (proTv != null && progressBar != null && pathName != null) {
                        id = R.id.toolbar
                        val toolbar = ViewFinder.findChildViewById(id, view) as AppToolbar?
                        if (toolbar != null) {
                            // The root cast throws ClassCastException, not the
                            // NullPointerException below, when the layout root is not a
                            // RelativeLayout.
                            return FragmentEmptyFolderScanBinding(
                                view as RelativeLayout, lottieView, ScanView(scanRoot, tipsTv, proTv, progressBar, pathName), toolbar
                            )
                        }
                        }
                    }
                }
            }
            // Every failed check falls through to this line, and id names the lookup that came
            // back null.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
    }
}
