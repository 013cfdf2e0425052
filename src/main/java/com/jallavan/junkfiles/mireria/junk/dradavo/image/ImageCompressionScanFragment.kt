/*
 * Screen for the image-compression scan, built on StoragePermissionFragment. onCreateView builds
 * the y_2 binding from required child views and throws naming the first one missing. onViewCreated
 * runs StoragePermissionCheckJob with the fragment once the lifecycle reaches STARTED, then wires
 * toolbar back and system back to navigateUp. emptyResult and scanStarted are two names for one
 * boolean.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.image

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.y_2
import app.imagecompress.ConsentConfigProvider
import app.imagecompress.StoragePermissionCheckJob
import app.zenbebex.StorageViewModel
import app.zenbebex.StoragePermissionFragment
import views.ViewFinder as ViewLookup
import com.airbnb.lottie.LottieAnimationView
import com.jallavan.junkfiles.mireria.junk.dradavo.AppToolbar
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.ad.AdLoadingView

class ImageCompressionScanFragment : StoragePermissionFragment() {

    val viewModel: StorageViewModel by activityViewModels()

    /**
     * Assigned only by onCreateView when all required views are found.
     */
    var binding: y_2? = null
    /**
     * Lazy value whose initializer is ConsentConfigProvider.mainA; it is computed on first access.
     */
    val lazyHelper = lazy(ConsentConfigProvider.mainA)

    /** Set by the scan result: true when the media scan found no photo (read as [scanStarted]). */
    var emptyResult: Boolean
        get() = scanStarted
        set(value) { scanStarted = value }

    /**
     * The storage behind emptyResult: writing either property changes what both return.
     */
    var scanStarted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_image_compression_scan, container, false)
        // id of the first view that is missing, reported in the exception below
        var missingId = R.id.ad_loading_layout
        // Each step assigns missingId before its lookup; ad_loading_layout and cl_anim are only
        // checked for presence and are not passed to the binding.
        if ((ViewLookup.findChild(R.id.ad_loading_layout, view) as AdLoadingView?) != null) {
            missingId = R.id.cl_anim
            if ((ViewLookup.findChild(R.id.cl_anim, view) as ConstraintLayout?) != null) {
                missingId = R.id.lottie_view
                val lottieView = ViewLookup.findChild(R.id.lottie_view, view) as LottieAnimationView?
                if (lottieView != null) {
                    missingId = R.id.tipsTv
                    val tipsTv = ViewLookup.findChild(R.id.tipsTv, view) as TextView?
                    if (tipsTv != null) {
                        missingId = R.id.toolbar
                        val toolbar = ViewLookup.findChild(R.id.toolbar, view) as AppToolbar?
                        if (toolbar != null) {
                            missingId = R.id.tv_pro
                            val tvPro = ViewLookup.findChild(R.id.tv_pro, view) as TextView?
                            if (tvPro != null) {
                                // The layout root must be a ConstraintLayout, or this cast throws.
                                val root = view as ConstraintLayout
                                binding = y_2(root, lottieView, tipsTv, toolbar, tvPro, 9)
                                return root
                            }
                        }
                    }
                }
            }
        }
        // Reached when any of the six lookups returns null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // launchWhenStarted runs the block only while the lifecycle is at least STARTED and
        // suspends it when the fragment stops, so the permission check never runs on a stopped
        // screen.
        lifecycleScope.launchWhenStarted {
            StoragePermissionCheckJob(this@ImageCompressionScanFragment).run()
        }

        // Wires the toolbar's back button to navigateUp.
        binding?.let {
            (it.e as AppToolbar).backBtn.setOnClickListener {
                findNavController().navigateUp()
            }
        }


        // Tied to viewLifecycleOwner and enabled, so system back calls navigateUp until the view
        // is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,object: OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                findNavController().navigateUp()
            }
        })
    }
}
