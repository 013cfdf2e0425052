package com.jallavan.junkfiles.mireria.junk.dradavo.appclean

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope

import adapters.BackPressCallback
import app.clean.scan.ScanFragmentLambda
import app.clean.scan.scanMediaFiles
import app.clean.scan.scanUi
import app.compat.AppCleanScanBinding
import app.dialogs.BackDialogFragment
import app.zenbebex.StoragePermissionFragment
import app.zenbebex.StorageViewModel

import com.airbnb.lottie.LottieAnimationView
import com.jallavan.junkfiles.mireria.junk.dradavo.AppToolbar
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.view.ScanView

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import views.ViewFinder

/**
 * App clean scan (TikTok, WhatsApp or Facebook, picked by the SCAN_TYPE argument: 0, 1, 2). It
 * plays the app's scan animation, walks the media store for the progress line while the app's
 * folders are scanned into the shared view model, then opens the scanned page (or the full
 * cleaning page when nothing was found).
 */
class AppCleanScanFragment : StoragePermissionFragment() {
    var binding: AppCleanScanBinding? = null

    /** Which app is scanned: 0 TikTok, 1 WhatsApp, 2 Facebook. */
    @JvmField
    var scanType = 0

    /** The scan UI's name for [scanType]. */
    var firstcount: Int
        get() = scanType
        set(value) {
            scanType = value
        }

    /** The shared view model the folder scan fills (the Java scan reads it with getValue()). */
    @JvmField
    val viewModelFlow: Lazy<StorageViewModel> = activityViewModels<StorageViewModel>()

    /** What the scan found: the view model the scanned page shows. */
    val folderData: Lazy<StorageViewModel>
        get() = viewModelFlow

    /**
     * The page's least showing time, started with the scan; the scan UI awaits it before it
     * leaves, so the animation is seen even when the folders are few.
     */
    val scanTask: Lazy<Deferred<Unit>> = lazy {
        lifecycleScope.async { delay(MIN_SCAN_MS) }
    }

    /** The background changes once each, when the progress passes a third and two thirds. */
    var firstStagePending = true
    var secondStagePending = true

    /** The leave-the-page dialog (leaving returns to the main screen). */
    private val exitDialog: BackDialogFragment by lazy {
        ScanFragmentLambda(this, 0).invoke() as BackDialogFragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { scanType = it.getInt("SCAN_TYPE", 0) }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val inflate = inflater.inflate(R.layout.fragment_app_clean_scan, container, false)
        var id = R.id.lottie_view
        val lottieView = ViewFinder.findChildViewById(id, inflate) as LottieAnimationView?
        if (lottieView != null) {
            id = R.id.tv_scanning
            val scanning = ViewFinder.findChildViewById(id, inflate) as TextView?
            if (scanning != null) {
                id = R.id.tv_warn
                val warn = ViewFinder.findChildViewById(id, inflate) as TextView?
                if (warn != null) {
                    id = R.id.scan_view
                    val scanView = ViewFinder.findChildViewById(id, inflate) as ScanView?
                    if (scanView != null) {
                        id = R.id.toolbar
                        val toolbar = ViewFinder.findChildViewById(id, inflate) as AppToolbar?
                        if (toolbar != null) {
                            val rootLayout = inflate as LinearLayout
                            binding = AppCleanScanBinding(rootLayout, lottieView, scanning, warn, scanView, toolbar, 10)
                            return rootLayout
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(id))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        firstStagePending = true
        secondStagePending = true
        (binding?.toolbar as AppToolbar?)?.let { toolbar ->
            toolbar.setColorResId(R.color.tv_main)
            toolbar.backBtn.setOnClickListener { handleBackPress() }
        }
        // Back asks before leaving the scan.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, BackPressCallback(24, this))
        scanTask.value
        lifecycleScope.launch { scanUi(this, this@AppCleanScanFragment) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** Asks whether to leave the scan. */
    fun handleBackPress() {
        exitDialog.showSafely(parentFragmentManager)
    }

    /**
     * Walks the media store and reports each path with how many were seen and the total, which
     * drives the progress line ([callback] takes path, count, total).
     */
    suspend fun mediaScanCoroutine(callback: (Any?, Any?, Any?) -> Unit) {
        scanMediaFiles(this) { path, count, total -> callback(path, count, total) }
    }

    companion object {
        private const val MIN_SCAN_MS = 3000L
    }
}
