/*
 * Runs the loading step of the safety scan. Once the view exists, it resets the scan flags,
 * schedules the setup coroutine, and either starts the scan at once when storage access is already
 * granted or asks for access and starts when the helper calls back. startScan runs two things side
 * by side: a 4-second progress animation whose end opens the next page, and VirusScanner.scanFiles
 * on the IO dispatcher in a scope not tied to this fragment, so the scan outlives the page.
 * openPrepared then replaces this page with the scan-choice page.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.safety

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import app.zenbebex.StoragePermissionFragment as AppFragment
import app.zenbebex.StorageViewModel as SharedViewModel

import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.measurement.internal.a_2
import com.jallavan.junkfiles.mireria.junk.dradavo.AppToolbar
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.view.ScanView2

import flags.ScanState

import androidx.core.animation.doOnEnd
import app.safety.SafetyScanSetupCoroutine
import app.safety.ScanActionDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import layouts.ScanViewBinding

import options.PageOptions

import scanner.VirusScanner

import analytics.AnalyticsLogger as EventLogger
import analytics.NavigationHelper as FragmentUtils

import views.ViewFinder as ViewLookup

class SafetyScanFragment : AppFragment() {
    /**
     * Set in onCreateView and null before that; while it is null, startScan shows no animation and
     * never reaches openPrepared.
     */
    @JvmField var binding: ScanViewBinding? = null
    private val viewModel by activityViewModels<SharedViewModel>()
    private val options: PageOptions = a_2.n(true).apply {
        action = { }
        // Leaving the scan returns to the main screen.
        resultCallback = ScanActionDispatcher.firstHandler
    }

    /** The back handlers' name for the leave-the-page dialog. */
    val state: PageOptions
        get() = options

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val inflate = inflater.inflate(R.layout.fragment_safety_scan, container, false)
        // id tracks the view being looked up, so the exception below names the first one missing.
        var id = R.id.cl_anim
        if ((ViewLookup.findChildViewById(id, inflate) as ConstraintLayout?) != null) {
            val rootLayout = inflate as LinearLayout
            id = R.id.lottie_view
            val lottieView = ViewLookup.findChildViewById(id, inflate) as LottieAnimationView?
            if (lottieView != null) {
                id = R.id.scan_view
                val scanView = ViewLookup.findChildViewById(id, inflate) as ScanView2?
                if (scanView != null) {
                    id = R.id.toolbar
                    val toolbar = ViewLookup.findChildViewById(id, inflate) as AppToolbar?
                    if (toolbar != null) {
                        // Holds the root and the three views used later; cl_anim is checked for
                        // presence but not kept.
                        binding = ScanViewBinding(rootLayout, lottieView, scanView, toolbar, 14)
                        return rootLayout
                    }
                }
            }
        }
        val resourceName = inflate.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Raised each time this page's view is created; nothing in this file lowers it.
        ViewLookup.scanPageOpened = true
        (binding?.toolbar as AppToolbar?)?.backBtn?.setOnClickListener {
            this.findNavController().popBackStack()
        }
        val backCallback by lazy {
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    this@SafetyScanFragment.findNavController().popBackStack()
                }
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        // Reset before any scan begins in this view, so a value left by an earlier scan does not
        // carry over.
        ScanState.finished = false
        // Touch the shared view model so it is created with this screen.
        viewModel
        // launchWhenStarted holds the block until the page is at least started; it then waits 300
        // ms before the setup runs.
        lifecycleScope.launchWhenStarted {
            delay(300)
            // Shows the first tip and prepares the page's ads.
            @Suppress("UNCHECKED_CAST")
            (SafetyScanSetupCoroutine(this@SafetyScanFragment, null) as suspend CoroutineScope.() -> Unit).invoke(this)
        }
        EventLogger.log("VIRUS_LOADING_PAGE")
        val context = requireContext()
        // On Android 11 (API 30) and later, the check is for all-files access; before that, it is
        // for the WRITE_EXTERNAL_STORAGE runtime permission.
        val permissionGranted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        }
        if (permissionGranted) {
            // This event is logged only on the path where access was already granted.
            EventLogger.log("VIRUS_INITIAL_START")
            startScan()

        } else {
            // startScan is passed as the callback, so on this path the scan starts only if and
            // when that helper calls it.
            FragmentUtils.requestStoragePermission(this) { startScan() }
        }
    }

    fun startScan() {
        // Without a binding, the animation and the page change are skipped, but the scanner below
        // still starts.
        binding?.let { scanBinding ->
            (scanBinding.lottieView as LottieAnimationView).playAnimation()
            (scanBinding.scanView as ScanView2).tipsTv.text = getString(R.string.safety_init_tag)
            // Progress runs from 0 to 100 over 4000 ms. doOnEnd fires whether the animator ends or
            // is cancelled, and it is the only route to openPrepared, so that call can come after
            // the page has been left.
            FragmentUtils.startProgressAnimator(
                this, 0, 100, 4000L, false, null
            ) {
                (scanBinding.scanView as ScanView2).tipsTv.text = getString(R.string.safety_init_tag)
            }.also { it.doOnEnd { openPrepared() } }.start()
        }
        System.currentTimeMillis()
        val scanner = VirusScanner.instance
        // MainScope creates a fresh scope that is not bound to the fragment, so leaving the page
        // does not cancel the scan.
        MainScope().launch(Dispatchers.IO) {
            scanner.scanFiles()
        }
        System.currentTimeMillis()
    }

    /**
     * Once the loading progress has run, opens the page where the user picks a normal or a deep
     * scan; the scanner keeps running meanwhile. Nothing happens once the page is left.
     */
    private fun openPrepared() {
        // Guards the late call from the animator: once the fragment is detached or has no view, no
        // navigation is attempted.
        if (!isAdded || view == null) return
        // Returns without navigating when no controller comes back.
        val navController = com.bumptech.glide.c_2.h(this) ?: return
        // The loading page leaves the back stack, so going back from the choice does not load again.
        val options = androidx.navigation.NavOptions.Builder()
            .setPopUpTo(R.id.SafetyScanFragment, true)
            .build()
        // navigate throws if the current destination has no such action, for instance after
        // another navigation has already happened; the exception is caught and printed so the page
        // does not crash.
        try {
            navController.navigate(R.id.action_SafetyScanFragment_to_SafetyPreparedFragment, null, options)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
