/*
 * Runs the app monitor scan screen: it builds a y_2 binding from the scan layout, logs the page,
 * wires back handling, and starts ScanStartCoroutine once the fragment is started.
 * checkUsagePermission branches on the usage access state. It can go straight to
 * launchPermissionCheck, show UsagePermissionDialog after a one-second pause, or retry after one
 * second. onResume repeats the check while resumeCheckPending is true. scanThenNavigate waits on
 * the scanner, stamps the scan time and moves to AppMonitorFragment. Queued SourceInfo items load
 * one at a time through Glide into imageListener. onDestroyView clears the binding, releases the
 * scanner and cancels this fragment's coroutines.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.appmonitor.fragment

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.ScanResultLambda
import androidx.navigation.y_2
import app.zenbebex.StorageViewModel
import app.zenbebex.StoragePermissionFragment
import app.dialogs.BackDialogFragment
import app.dialogs.UsagePermissionDialog
import app.monitor2.HideAnimationCoroutine
import app.monitor2.ScanFragmentFactory
import app.monitor2.ScanStartCoroutine
import app.monitor2.SourceInfo
import analytics.AnalyticsLogger
import analytics.CacheTimeChecks
import analytics.NavigationHelper
import analytics.SystemUtils
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.c_2
import com.bumptech.glide.RequestBuilder
import com.jallavan.junkfiles.mireria.junk.dradavo.AppToolbar
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import imaging.ImageTarget
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import settings.SettingsHolder
import views.ViewFinder
import java.io.File
import java.util.LinkedList

class AppMonitorScanFragment : StoragePermissionFragment() {
    @JvmField
    internal var binding: y_2? = null
    /**
     * Holds the Lazy itself, not the model. The StorageViewModel is shared with the host activity
     * and is created on the first .value.
     */
    internal val viewModel = activityViewModels<StorageViewModel>()

    /**
     * Each of these lazies runs its ScanFragmentFactory on the first .value, not when the fragment
     * is constructed.
     */
    private val glide = lazy(ScanFragmentFactory(this, 1))

    private val permissionDialog = lazy(ScanFragmentFactory(this, 3))
    internal val scanner = lazy(ScanFragmentFactory(this, 0))


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val from = arguments?.getInt("from", -1)
        // Stamped on every onCreate, including when the fragment is recreated.
        CacheTimeChecks.prefs.appMonitorEnterTime = System.currentTimeMillis()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_app_monitor_scan, container, false)

        // All eight views are looked up before the check, so the exception below can name the
        // first missing one in this order.
        val animRl = ViewFinder.findChildViewById(R.id.anim_rl, view) as RelativeLayout?
        val ivAnim = ViewFinder.findChildViewById(R.id.iv_anim, view) as ImageView?
        val llProgress = ViewFinder.findChildViewById(R.id.ll_progress, view) as LinearLayout?
        val progressTv = ViewFinder.findChildViewById(R.id.progress_tv, view) as TextView?
        val svgaIv = ViewFinder.findChildViewById(R.id.svga_iv, view) as LottieAnimationView?
        val tipsRl = ViewFinder.findChildViewById(R.id.tips_rl, view) as RelativeLayout?
        val tipsTitleTv = ViewFinder.findChildViewById(R.id.tips_title_tv, view) as TextView?
        val toolbar = ViewFinder.findChildViewById(R.id.toolbar, view) as AppToolbar?

        if (animRl != null && ivAnim != null && llProgress != null && progressTv != null &&
            svgaIv != null && tipsRl != null && tipsTitleTv != null && toolbar != null
        ) {

            // The root is cast to RelativeLayout. animRl, llProgress, tipsRl and tipsTitleTv are
            // only checked for presence.
            val b = y_2(
                view as RelativeLayout,
                ivAnim,
                progressTv,
                svgaIv,
                toolbar,
                6
            )

            binding = b
            return view
        }

        // For example, if animRl is present and ivAnim is null, the message names iv_anim.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(
                if (animRl == null) R.id.anim_rl
                else if (ivAnim == null) R.id.iv_anim
                else if (llProgress == null) R.id.ll_progress
                else if (progressTv == null) R.id.progress_tv
                else if (svgaIv == null) R.id.svga_iv
                else if (tipsRl == null) R.id.tips_rl
                else if (tipsTitleTv == null) R.id.tips_title_tv
                else R.id.toolbar
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // getScanner() forces the lazy, so a scanner that was never used is created here just to
        // be released.
        binding = null
        getScanner().release()
        // lifecycleScope follows the fragment, not its view, so coroutines started by this
        // fragment are cancelled explicitly here.
        lifecycleScope.coroutineContext.cancelChildren()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Resets the shared ViewFinder.isScanning flag each time the view is created.
        ViewFinder.isScanning = false
        AnalyticsLogger.logEvent("AppMoni_Scan_Page")

        (binding?.f as AppToolbar?)?.let { toolbar ->
            toolbar.backBtn?.setOnClickListener {
                findNavController().navigateUp()
            }
        }

        val backCallback by lazy(ScanFragmentFactory(this, 2))
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback as OnBackPressedCallback)

        // launchWhenStarted suspends the block whenever the fragment drops below STARTED.
        lifecycleScope.launchWhenStarted(ScanStartCoroutine(this, null))
    }

    /**
     * While true, every onResume repeats the check. No code in this class sets it back to false.
     */
    internal var resumeCheckPending = false

    override fun onResume() {
        super.onResume()
        if (resumeCheckPending) {
            if (SystemUtils.getUsageAccessState(requireContext()) == 1) {
                AnalyticsLogger.logEvent("USAGE_PERM_SUC")
            }
            (binding?.e as LottieAnimationView?)?.playAnimation()
            launchPermissionCheck()
        }
    }

    internal fun launchPermissionCheck() {
        // Each call starts a new coroutine. Overlapping calls are not merged.
        lifecycleScope.launch(block = HideAnimationCoroutine(this, null))
    }


    @JvmName("scanThenNavigate")
    internal suspend fun scanThenNavigate() {
        // Suspends until awaitShown returns, so the time stamp and navigation come after it.
        getScanner().awaitShown()
        // Record the monitor scan time
        SettingsHolder.prefs().appMonitorScanTime = System.currentTimeMillis()

        // Navigation is skipped when c_2.h returns null.
        val navController = c_2.h(this)
        if (navController != null) {
            NavigationHelper.navigateSafe(navController, R.id.action_AppMonitorScanFragment_to_AppMonitorFragment)

        }

    }

    fun getScanner(): BackDialogFragment {
        // A scanner of any other type fails here with ClassCastException.
        return scanner.value as BackDialogFragment
    }

    /**
     * FIFO queue: loadNextImage takes from the head.
     */
    internal val pendingImages = LinkedList<SourceInfo>()
    internal var isFirstRun = true
    /**
     * Set true when a load starts. This class never clears it.
     */
    internal var loadingImage = false
    private val imageListener = ImageTarget(this, 5)

    internal fun loadNextImage() {
        // An empty queue returns without changing loadingImage.
        val s = pendingImages.pollFirst() ?: return
        loadingImage = true
        // Type 0 goes through NavigationHelper.loadIcon. Any other type loads source directly.
        val request = if (s.type == 0) NavigationHelper.loadIcon(
            glide.value as RequestBuilder<Drawable>,
            s.source
        ) else (glide.value as RequestBuilder<Drawable>).load(s.source)
        request.into(imageListener)
    }

    @JvmName("checkUsagePermission")
    internal suspend fun checkUsagePermission() {
        // State 1 proceeds at once, 2 shows the permission dialog, and 3 retries after one second.
        // Any other value does nothing.
        when (SystemUtils.getUsageAccessState(requireContext())) {
            1 -> launchPermissionCheck()
            2 -> {
                delay(1000L)

                (binding?.e as LottieAnimationView?)?.pauseAnimation()

                AnalyticsLogger.logEvent("USAGE_PERM_POP")

                val dialog = permissionDialog.value as UsagePermissionDialog

                val fm = parentFragmentManager

                try {
                    // The isAdded guard stops the same dialog instance from being added twice.
                    // show can throw, for example after state is saved, so the exception is caught
                    // and printed.
                    if (!dialog.isAdded) {
                        dialog.show(fm, dialog.dialogTag)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            3 -> {
                delay(1000L)
                launchPermissionCheck()
            }
        }
    }

    companion object {
        /**
         * Depth-first walk that calls action for every non-directory file. When listFiles returns
         * null, that directory is skipped.
         */
        internal fun walkFiles(file: File, action: ScanResultLambda) {
            if (file.isDirectory) {
                file.listFiles()?.forEach { walkFiles(it, action) }
            } else {
                action.invoke(file)
            }
        }
    }

    /** The APK walk's names (ScanResultLambda case 4) for the icon queue and its loader. */
    internal val foundItems: LinkedList<SourceInfo>
        get() = pendingImages
    /**
     * Mirrors loadingImage.
     */
    internal val updating: Boolean
        get() = loadingImage

    /**
     * Same as calling loadNextImage directly.
     */
    internal fun showNextItem() = loadNextImage()
}
