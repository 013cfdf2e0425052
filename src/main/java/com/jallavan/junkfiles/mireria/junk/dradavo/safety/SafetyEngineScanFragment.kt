package com.jallavan.junkfiles.mireria.junk.dradavo.safety

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions

import app.compat.ItemPanelBinding
import app.mireria.scan.FragmentBackCallback
import app.safety.ScanActionDispatcher
import app.safety.ScanAnimationCoroutine
import app.zenbebex.StoragePermissionFragment as BaseFragment

import com.google.android.gms.measurement.internal.a_2
import com.jallavan.junkfiles.mireria.junk.dradavo.AppToolbar
import com.jallavan.junkfiles.mireria.junk.dradavo.R

import common.VirusRepositoryHolder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import options.PageOptions

import scanner.VirusScanner

import utils.DeviceUtils

import java.io.File

import analytics.AnalyticsLogger as EventLogger

import views.ViewFinder as ViewLookup

/**
 * The safety scan's engine page: it spins the scan icon through the system checks, shows the
 * scanner's progress (the app or file it is rating) until the scanner is done, then opens the
 * result page with the scan mode and how many apps and files were checked.
 */
class SafetyEngineScanFragment : BaseFragment() {
    @JvmField
    var binding: ItemPanelBinding? = null

    /** Deep scan: the files on storage are rated too (argument [ARG_DEEP_SCAN]). */
    var deepScan = false

    /** How many files a deep scan looks at; counted by [collectFilePaths]. */
    @Volatile
    var fileNum = 0

    /** One turn of the scan icon; ScanAnimationCoroutine sets its length and starts it. */
    @JvmField
    val spinAnimation: Animation = RotateAnimation(
        0f, 360f,
        Animation.RELATIVE_TO_SELF, 0.5f,
        Animation.RELATIVE_TO_SELF, 0.5f
    )

    /** The leave-the-page dialog: leaving stops at the main screen. */
    private val exitDialog: PageOptions by lazy {
        a_2.n(true).apply {
            action = { }
            resultCallback = ScanActionDispatcher.thirdHandler
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        deepScan = arguments?.getBoolean(ARG_DEEP_SCAN, false) ?: false
        EventLogger.log(if (deepScan) "VIRUS_DEEP_SCAN_PAGE" else "VIRUS_NOR_SCAN_PAGE")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val inflate = inflater.inflate(R.layout.fragment_safety_engine_scan, container, false)
        var id = R.id.iv_scan_icon
        val icon = ViewLookup.findChildViewById(id, inflate) as ImageView?
        if (icon != null) {
            id = R.id.tv_risk_count
            val riskCount = ViewLookup.findChildViewById(id, inflate) as TextView?
            if (riskCount != null) {
                id = R.id.tv_percent_number
                val percent = ViewLookup.findChildViewById(id, inflate) as TextView?
                if (percent != null) {
                    id = R.id.pb_progress
                    val progress = ViewLookup.findChildViewById(id, inflate) as ProgressBar?
                    if (progress != null) {
                        id = R.id.tv_scan_path
                        val scanPath = ViewLookup.findChildViewById(id, inflate) as TextView?
                        if (scanPath != null) {
                            id = R.id.toolbar
                            val toolbar = ViewLookup.findChildViewById(id, inflate) as AppToolbar?
                            if (toolbar != null) {
                                val rootLayout = inflate as LinearLayout
                                binding = ItemPanelBinding(rootLayout, icon, riskCount, percent, progress, scanPath, toolbar, 15)
                                return rootLayout
                            }
                        }
                    }
                }
            }
        }
        val resourceName = inflate.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val panel = binding ?: return
        val toolbar = panel.toolbar as AppToolbar
        toolbar.setColorResId(R.color.tv_main)
        toolbar.backBtn.setOnClickListener { showExitDialog() }
        // Back asks before leaving the scan.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, FragmentBackCallback(23, this))
        @Suppress("UNCHECKED_CAST")
        viewLifecycleOwner.lifecycleScope.launch(block = ScanAnimationCoroutine(this, panel, null) as suspend CoroutineScope.() -> Unit)
        viewLifecycleOwner.lifecycleScope.launch { awaitScanner() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        spinAnimation.cancel()
        binding = null
    }

    /** Asks whether to leave the scan. */
    fun showExitDialog() {
        EventLogger.log("VIRUS_SCAN_RT")
        exitDialog.showSafely(parentFragmentManager)
    }

    /**
     * Counts the files under [root] that a deep scan rates (the scanner's walk: hidden entries,
     * other apps' Android folder and folders deeper than eight are left out) into [fileNum].
     * Runs off the main thread.
     */
    fun collectFilePaths(root: File?) {
        if (root == null) return
        lifecycleScope.launch(Dispatchers.IO) {
            var count = 0
            val stack = ArrayDeque<Pair<File, Int>>()
            stack.addLast(root to 0)
            while (stack.isNotEmpty()) {
                val (dir, depth) = stack.removeLast()
                val children = dir.listFiles() ?: continue
                for (child in children) {
                    if (child.name.startsWith(".")) continue
                    if (child.isDirectory) {
                        if (depth == 0 && child.name == "Android") continue
                        if (depth < MAX_DEPTH) stack.addLast(child to depth + 1)
                    } else {
                        count++
                    }
                }
            }
            fileNum = count
        }
    }

    /**
     * Shows what the scanner is rating until it is done (starting it when no scan ran), then
     * shows the number of risks found and opens the result page.
     */
    private suspend fun awaitScanner() {
        val scanner = VirusScanner.instance
        if (!scanner.isScanning && !scanner.isFinished) {
            lifecycleScope.launch(Dispatchers.IO) { scanner.scanFiles() }
        }
        // The system checks' animation runs first.
        delay(MIN_SHOW_MS)
        while (scanner.isScanning || !scanner.isFinished) {
            binding?.scanPathText?.text = scanner.currentPath
            delay(POLL_MS)
        }
        val risks = withContext(Dispatchers.IO) {
            val repository = VirusRepositoryHolder.get()
            var count = repository.appList.size
            if (deepScan) count += repository.fileList.size
            if (repository.hasDeveloperOptionsRisk()) count++
            count
        }
        binding?.let {
            it.riskCountText.text = risks.toString()
            it.scanPathText.text = ""
        }
        EventLogger.log("VIRUS_SCAN_DONE")
        openResult(scanner.scannedApps)
    }

    /** Opens the result page; the engine page leaves the back stack. */
    private fun openResult(appNum: Int) {
        if (!isAdded) return
        val navController = com.bumptech.glide.c_2.h(this) ?: return
        val args = Bundle()
        args.putBoolean("scan_type", deepScan)
        args.putInt("app_num", appNum)
        args.putInt("file_num", if (deepScan) fileNum else 0)
        val options = NavOptions.Builder()
            .setPopUpTo(R.id.SafetyEngineScanFragment, true)
            .build()
        try {
            navController.navigate(R.id.SafetyResultFragment, args, options)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /** The argument that picks the deep scan. */
        const val ARG_DEEP_SCAN = "deep_scan"

        private const val MAX_DEPTH = 8
        private const val MIN_SHOW_MS = 1500L
        private const val POLL_MS = 200L
    }
}
