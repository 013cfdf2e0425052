/*
 * Runs the junk scan screen: it checks storage access, starts the scanning animations and
 * background update tasks, then switches to the scanned list with a clean button.
 * checkPermissionAndScan leads to goScanning once access is granted. updateScanUi and
 * updateScanProgress show the path, the total size and each category's state, read from
 * JunkCacheScanner's shared fields. finishClean swaps the panels and attaches the adapter, and
 * updateCleanButton sums the checked entries of JunkSelection into the button text and the view
 * model's usedBytes. The binding exists only between onCreateView and onDestroyView, so every
 * update reads it through a null check and returns once the view is gone.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.junk.junk

import android.animation.ValueAnimator
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.c_2
import com.google.android.gms.measurement.internal.a_2
import com.jallavan.junkfiles.mireria.junk.dradavo.AppToolbar
import com.jallavan.junkfiles.mireria.junk.dradavo.R

import ads2.NativeAdManager
import analytics.AnalyticsLogger
import analytics.FileSizeFormatter
import analytics.NavigationHelper
import app.zenbebex.StoragePermissionFragment
import app.zenbebex.StorageViewModel
import app.compat.ItemPanelBinding
import app.ui.actions.FragmentActionLambda
import databinding.FragmentJunkBinding
import flags.DebugFlags
import layouts.PrivacyInfoBinding
import settings.SettingsHolder
import app.junk.AdapterFactory
import scan.BackClickListener
import app.junk.DelayedScanCompleteTask
import app.junk.DelayedScanFinishTask
import app.junk.DelayedScanTask
import app.junk.HideProgressCoroutine
import app.junk.JunkCacheScanner
import app.junk.JunkAdapter
import app.junk.JunkInfo
import app.junk.ZenbeBexCallback
import app.junk.goScannedCoroutine
import app.junk.JunkSelection
import app.junk.ScanFlagReset
import app.junk.ScanUpdateTask
import scan.ScanningTipsTask
import session.CleanSessionState
import app.dialogs.BackDialogFragment
import views.ViewFinder as ScannedTopHolder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.io.File
import java.util.ArrayList

/**
 * Extends StoragePermissionFragment, whose launchStoragePermission is what
 * requestStoragePermission falls back to when access is missing.
 */
class ZenbeBexFragment : StoragePermissionFragment() {
    /**
     * Read from the "start_type" argument in onCreate and defaults to 0. Only 0 lets
     * checkPermissionAndScan do anything.
     */
    var startType: Int = 0
    /**
     * Scoped to the activity, so usedBytes is shared with other fragments of that activity. It is
     * reset to 0 in onCreate and set to the checked total in updateCleanButton.
     */
    val viewModel: StorageViewModel by activityViewModels()

    /**
     * Latest sum of the four JunkCacheScanner category sizes, written by updateScanProgress. It is
     * the target of each size tween.
     */
    var totalJunkSize: Long = 0L
    /**
     * Non-null only from onCreateView until onDestroyView. Helpers read it through ?. or return
     * early, so coroutine work that finishes late changes nothing.
     */
    var binding: FragmentJunkBinding? = null

    /**
     * Set together with scanStarted when a granted scan begins. onStop logs only when both are set
     * and the logScanExit pref is on, and it measures the elapsed time from this value.
     */
    var scanStartTime: Long = 0L
    var scanStarted = false
    /**
     * While true, updateScanProgress still records totalJunkSize but starts no new tween. The
     * shown number therefore catches up only on the first call after the flag drops.
     */
    var sizeTickerStarted = false
    /**
     * Start value of the next tween. Each tween runs from here to totalJunkSize, and then this
     * field moves to that total. Example: totals of 0, then 5 MB, then 8 MB give the tweens 0→5 MB
     * and 5→8 MB, provided the flag has cleared in between.
     */
    var lastTotalSize = 0L
    /**
     * Length in milliseconds of each size tween passed to NavigationHelper.animateNumber.
     */
    private val tweenDuration = 3000L
    /**
     * Cancelled in onDestroyView together with the dialog.
     */
    val animator = ValueAnimator()
    val isScanPage = true
    /**
     * Dialog object created once with the fragment. Its result goes to FragmentActionLambda with
     * code 12, and onDestroyView dismisses it through dismissSafely.
     */
    val scanTask: BackDialogFragment = a_2.n(true).apply {
        resultCallback = FragmentActionLambda(this@ZenbeBexFragment, 12) as (BackDialogFragment, Int) -> Unit
    }
    /**
     * Built from AdapterFactory kind 1 on first read. finishClean attaches it to junkRv only when
     * the list has no adapter yet.
     */
    val junkAdapter by lazy(AdapterFactory(this, 1))
    val junkList = ArrayList<JunkInfo>()
    /**
     * Mirrors the clean button's enabled state. updateCleanButton sets it to false when nothing
     * named is checked and to true otherwise.
     */
    var cleanEnabled = true

    /**
     * Does anything only when startType is 0; any other start type leaves the screen idle.
     * isFirstZenbeBex is cleared before the permission check, so it is cleared even if access is
     * then denied.
     */
    fun checkPermissionAndScan() {
        DebugFlags.enabled = false
        if (startType == 0) {
            if (!c_2.l(this@ZenbeBexFragment)) {
                c_2.n(this@ZenbeBexFragment)
            }
            if (!NativeAdManager.isAdAvailable()) {
                c_2.o(this@ZenbeBexFragment)
            }
            SettingsHolder.getPrefs().isFirstZenbeBex = false
            val context = requireContext()
            // On Android 11 (R) and later the check is all-files access through
            // isExternalStorageManager. Older versions check the WRITE_EXTERNAL_STORAGE runtime
            // permission instead. onViewCreated and requestStoragePermission repeat the same test.
            val granted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Environment.isExternalStorageManager()
            } else {
                ContextCompat.checkSelfPermission(
                    context,
                    "android.permission.WRITE_EXTERNAL_STORAGE"
                ) == PackageManager.PERMISSION_GRANTED
            }

            if (granted) {
                AnalyticsLogger.logEvent("JUNK_SCAN_PERMON")
                // Both flags are set before goScanning. This lets onStop log an exit made during
                // the scan, and it lets the back press see the started scan through autoStart.
                scanStarted = true
                scanStartTime = System.currentTimeMillis()
                AnalyticsLogger.logEvent("INT_CHANCE")
                AnalyticsLogger.logEvent("NAT_CHANCE")
                goScanning()
            } else {
                // Nothing is scanned on this branch. The permission flow hands its result to
                // ZenbeBexCallback kind 2.
                NavigationHelper.requestStoragePermission(this, ZenbeBexCallback(this, 2))
            }
        }
    }

    fun goScanning() {
        // Puts the screen into the scanning state: the scanning layout shows and the scanned list
        // hides. Each of the four categories shows its progress icon, with its done icon hidden,
        // so a repeated call starts from the same state.
        binding?.let { binding ->
            binding.llZenbeBex.visibility = View.VISIBLE
            binding.rlScanned.visibility = View.GONE
            binding.ivResidualFilesOk.visibility = View.GONE
            binding.ivResidualFilesPro.visibility = View.VISIBLE
            binding.ivAdPro.visibility = View.VISIBLE
            binding.ivJunkAdOk.visibility = View.GONE
            binding.ivAppCachePro.visibility = View.VISIBLE
            binding.ivAppCacheOk.visibility = View.GONE
            binding.ivApkPro.visibility = View.VISIBLE
            binding.ivApkFilesOk.visibility = View.GONE
            val toolbar = binding.toolbar
            toolbar.setColorResId(R.color.white)
            toolbar.setBackgroundResource(R.color.bl_2)
        }

        // One animation instance is shared by the four progress icons, so they move in step.
        // stopAndHide later clears it icon by icon.
        binding?.let { binding ->
            val anim = AnimationUtils.loadAnimation(context, R.anim.full_clean_pro_anim)
            binding.ivApkPro.startAnimation(anim)
            binding.ivResidualFilesPro.startAnimation(anim)
            binding.ivAdPro.startAnimation(anim)
            binding.ivAppCachePro.startAnimation(anim)
            // The four update tasks run on the IO dispatcher inside lifecycleScope, so they end
            // with the fragment's lifecycle. Each task gets the binding captured now, and
            // updateScanUi ignores a binding that is no longer the current one.
            lifecycleScope.launch(Dispatchers.IO, block = ScanUpdateTask(this, binding, null))
            lifecycleScope.launch(Dispatchers.IO, block = DelayedScanTask(this, binding, null))
            lifecycleScope.launch(Dispatchers.IO, block = DelayedScanCompleteTask(this, binding, null))
            lifecycleScope.launch(Dispatchers.IO, block = DelayedScanFinishTask(this, binding, null))
        }

        // Global scanning flags. finishClean puts them back to false and 0.
        ScannedTopHolder.isScanning = true
        ScannedTopHolder.scanStage = 1

        val scanningTips = AnimationUtils.loadAnimation(context, R.anim.scannning_tips)
        // The tips animation runs only while the fragment is at least started, because it uses
        // launchWhenStarted. The same animation object is also passed to the scan coroutine.
        lifecycleScope.launchWhenStarted(ScanningTipsTask(this, scanningTips, null))
        // The scan itself: builds the junk groups, then hands the list to ZenbeBexCallback kind 0.
        lifecycleScope.launch { goScannedCoroutine(this@ZenbeBexFragment, scanningTips) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clears the shared byte count each time the fragment is created, because the
        // activity-scoped model outlives this fragment.
        viewModel.usedBytes = 0L
        arguments?.let {
            // When there are no arguments or no key, startType stays 0, so checkPermissionAndScan
            // still runs.
            startType = it.getInt("start_type", 0)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Builds the binding by hand. Each required view that is missing throws with its resource
        // name. The views inside zenbeBexTop are looked up within that container, not from the
        // root.
        val view = inflater.inflate(R.layout.fragment_junk, container, false)
        val flBtn = ScannedTopHolder.findChildViewById(R.id.fl_btn, view) as FrameLayout?
            ?: missingView(view, R.id.fl_btn)
        val ivAdPro = ScannedTopHolder.findChildViewById(R.id.iv_ad_pro, view) as ImageView?
            ?: missingView(view, R.id.iv_ad_pro)
        val ivApkFilesOk = ScannedTopHolder.findChildViewById(R.id.iv_apk_files_ok, view) as ImageView?
            ?: missingView(view, R.id.iv_apk_files_ok)
        val ivApkPro = ScannedTopHolder.findChildViewById(R.id.iv_apk_pro, view) as ImageView?
            ?: missingView(view, R.id.iv_apk_pro)
        val ivAppCacheOk = ScannedTopHolder.findChildViewById(R.id.iv_app_cache_ok, view) as ImageView?
            ?: missingView(view, R.id.iv_app_cache_ok)
        val ivAppCachePro = ScannedTopHolder.findChildViewById(R.id.iv_app_cache_pro, view) as ImageView?
            ?: missingView(view, R.id.iv_app_cache_pro)
        val ivBg = ScannedTopHolder.findChildViewById(R.id.iv_bg, view) as ImageView?
            ?: missingView(view, R.id.iv_bg)
        val ivJunkAdOk = ScannedTopHolder.findChildViewById(R.id.iv_junk_ad_ok, view) as ImageView?
            ?: missingView(view, R.id.iv_junk_ad_ok)
        val ivResidualFilesOk = ScannedTopHolder.findChildViewById(R.id.iv_residual_files_ok, view) as ImageView?
            ?: missingView(view, R.id.iv_residual_files_ok)
        val ivResidualFilesPro = ScannedTopHolder.findChildViewById(R.id.iv_residual_files_pro, view) as ImageView?
            ?: missingView(view, R.id.iv_residual_files_pro)
        val junkRv = ScannedTopHolder.findChildViewById(R.id.junk_rv, view) as RecyclerView?
            ?: missingView(view, R.id.junk_rv)
        val zenbeBexTop = ScannedTopHolder.findChildViewById(R.id.junk_scan_top, view)
            ?: missingView(view, R.id.junk_scan_top)
        val clScanPro = ScannedTopHolder.findChildViewById(R.id.cl_scan_pro, zenbeBexTop) as FrameLayout?
            ?: missingView(zenbeBexTop, R.id.cl_scan_pro)
        val llTopScan = ScannedTopHolder.findChildViewById(R.id.ll_top_scan, zenbeBexTop) as LinearLayout?
            ?: missingView(zenbeBexTop, R.id.ll_top_scan)
        val lottieViewScan = ScannedTopHolder.findChildViewById(R.id.lottie_view_scan, zenbeBexTop) as LottieAnimationView?
            ?: missingView(zenbeBexTop, R.id.lottie_view_scan)
        val pbScan = ScannedTopHolder.findChildViewById(R.id.pb_scan, zenbeBexTop) as ProgressBar?
            ?: missingView(zenbeBexTop, R.id.pb_scan)
        val tvJunkSize = ScannedTopHolder.findChildViewById(R.id.tv_junk_size, zenbeBexTop) as TextView?
            ?: missingView(zenbeBexTop, R.id.tv_junk_size)
        val tvJunkUnit = ScannedTopHolder.findChildViewById(R.id.tv_junk_unit, zenbeBexTop) as TextView?
            ?: missingView(zenbeBexTop, R.id.tv_junk_unit)
        val tvScan = ScannedTopHolder.findChildViewById(R.id.tv_scan, zenbeBexTop) as TextView?
            ?: missingView(zenbeBexTop, R.id.tv_scan)
        val tvScanPath = ScannedTopHolder.findChildViewById(R.id.tv_scan_path, zenbeBexTop) as TextView?
            ?: missingView(zenbeBexTop, R.id.tv_scan_path)
        // The top panel binding casts zenbeBexTop to LinearLayout, so any other root type there
        // throws ClassCastException.
        val topScanBinding = ItemPanelBinding(
            zenbeBexTop as LinearLayout,
            clScanPro, lottieViewScan, pbScan, tvJunkSize, tvJunkUnit, tvScanPath
        )

        val junkScannedTop = ScannedTopHolder.findChildViewById(R.id.junk_scaned_top, view)
            ?: missingView(view, R.id.junk_scaned_top)
        // The scanned header is bound through PrivacyInfoBinding.bind rather than by separate
        // lookups.
        val scannedTopBinding = PrivacyInfoBinding.bind(junkScannedTop)
        val llAdItem = ScannedTopHolder.findChildViewById(R.id.ll_ad_item, view) as LinearLayout?
            ?: missingView(view, R.id.ll_ad_item)
        val llApkItem = ScannedTopHolder.findChildViewById(R.id.ll_apk_item, view) as LinearLayout?
            ?: missingView(view, R.id.ll_apk_item)
        val llAppCacheItem = ScannedTopHolder.findChildViewById(R.id.ll_app_cache_item, view) as LinearLayout?
            ?: missingView(view, R.id.ll_app_cache_item)
        val llZenbeBex = ScannedTopHolder.findChildViewById(R.id.ll_junk_scan, view) as RelativeLayout?
            ?: missingView(view, R.id.ll_junk_scan)
        val llResFileItem = ScannedTopHolder.findChildViewById(R.id.ll_res_file_item, view) as LinearLayout?
            ?: missingView(view, R.id.ll_res_file_item)
        val llScanningTips = ScannedTopHolder.findChildViewById(R.id.ll_scanning_tips, view) as LinearLayout?
            ?: missingView(view, R.id.ll_scanning_tips)
        val lottieCleanClick = ScannedTopHolder.findChildViewById(R.id.lottie_clean_click, view) as LottieAnimationView?
            ?: missingView(view, R.id.lottie_clean_click)
        val rlScanned = ScannedTopHolder.findChildViewById(R.id.rl_scanned, view) as RelativeLayout?
            ?: missingView(view, R.id.rl_scanned)
        val toolbar = ScannedTopHolder.findChildViewById(R.id.toolbar, view) as AppToolbar?
            ?: missingView(view, R.id.toolbar)
        val tvApkFilesSize = ScannedTopHolder.findChildViewById(R.id.tv_apk_files_size, view) as TextView?
            ?: missingView(view, R.id.tv_apk_files_size)
        val tvAppCacheSize = ScannedTopHolder.findChildViewById(R.id.tv_app_cache_size, view) as TextView?
            ?: missingView(view, R.id.tv_app_cache_size)
        val tvJunkAdSize = ScannedTopHolder.findChildViewById(R.id.tv_junk_ad_size, view) as TextView?
            ?: missingView(view, R.id.tv_junk_ad_size)
        val tvMireRia = ScannedTopHolder.findChildViewById(R.id.tv_junk_clean, view) as TextView?
            ?: missingView(view, R.id.tv_junk_clean)
        val tvResidualFilesSize = ScannedTopHolder.findChildViewById(R.id.tv_residual_files_size, view) as TextView?
            ?: missingView(view, R.id.tv_residual_files_size)
        val tvScanningTips = ScannedTopHolder.findChildViewById(R.id.tv_scanning_tips, view) as TextView?
            ?: missingView(view, R.id.tv_scanning_tips)
        // The inflated root must be a RelativeLayout, or this cast throws.
        val root = view as RelativeLayout
        // Assigned only after every lookup has succeeded, so binding is never partly filled.
        binding = FragmentJunkBinding(
            root,
            flBtn, ivAdPro, ivApkFilesOk, ivApkPro, ivAppCacheOk,
            ivAppCachePro, ivBg, ivJunkAdOk, ivResidualFilesOk,
            ivResidualFilesPro, junkRv, topScanBinding, scannedTopBinding, llAdItem,
            llApkItem, llAppCacheItem, llZenbeBex, llResFileItem,
            llScanningTips, lottieCleanClick, rlScanned, toolbar,
            tvMireRia, tvScanningTips
        )
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding after stopping the dialog and the animator, so later coroutine
        // callbacks find null and return. isJunkPageClosed marks the page as gone for other code.
        scanTask.dismissSafely()
        animator?.cancel()
        binding = null
        CleanSessionState.isJunkPageClosed = true
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
        // Logs at most once per setting: logScanExit is cleared after logging, so later stops skip
        // this until the pref is true again.
        if (scanStartTime > 0L && scanStarted && SettingsHolder.getPrefs().logScanExit) {
            val timeSpent = System.currentTimeMillis() - scanStartTime
            // The elapsed time and the total size are bucketed by JunkSelection.timeLevel and
            // sizeLevel before logging, not sent as raw values.
            AnalyticsLogger.logParamEvent("JUNK_SCAN_EXIT_TIME", "value" to JunkSelection.timeLevel(timeSpent))
            val totalJunk = JunkCacheScanner.apkSize + JunkCacheScanner.residualSize + JunkCacheScanner.cacheSize + JunkCacheScanner.adSize
            AnalyticsLogger.logParamEvent("JUNK_SCAN_EXIT_SIZE", "value" to JunkSelection.sizeLevel(totalJunk))
            SettingsHolder.getPrefs().logScanExit = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Marks the page open again. onDestroyView sets it back to true.
        CleanSessionState.isJunkPageClosed = false
        binding?.toolbar?.backBtn?.setOnClickListener(BackClickListener(this, 0))
        // The back callback comes from AdapterFactory kind 0. It is tied to the view lifecycle
        // owner, so the dispatcher drops it when the view is destroyed.
        val backCallback = lazy(AdapterFactory(this, 0))
        val onBackPressedDispatcher = requireActivity().onBackPressedDispatcher
        val viewLifecycleOwner = getViewLifecycleOwner()
        onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback.value as OnBackPressedCallback)
        binding?.toolbar?.setTitle(getString(R.string.scanning_junk))
        binding?.toolbar?.setBackgroundResource(R.color.bl_2)
        binding?.toolbar?.setColorResId(R.color.white)
        // When the page is reached from the guide, the event depends on access: with access it
        // logs GUIDE_SCAN_PAGE, and without it logs JUNK_SCAN_PAGE, the same event as a normal
        // entry.
        if (ScannedTopHolder.fromGuide) {
            val context = requireContext()
            val hasPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Environment.isExternalStorageManager()
            } else {
                ContextCompat.checkSelfPermission(
                    context,
                    "android.permission.WRITE_EXTERNAL_STORAGE"
                ) == PackageManager.PERMISSION_GRANTED
            }

            if (hasPermission) {
                AnalyticsLogger.logEvent("GUIDE_SCAN_PAGE")
            } else {
                AnalyticsLogger.logEvent("JUNK_SCAN_PAGE")
            }
        } else {
            AnalyticsLogger.logEvent("JUNK_SCAN_PAGE")
        }

        // HideProgressCoroutine runs only while the fragment is at least started.
        lifecycleScope.launchWhenStarted(HideProgressCoroutine(this, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    }

    /** The rows the junk list shows (titles, expanded entries, the top and bottom rows). */
    val items: ArrayList<JunkInfo>
        get() = junkList

    /** The list adapter, built on first use. */
    val adapterLive: Lazy<JunkAdapter?>
        get() = lazyOf(junkAdapter as JunkAdapter?)

    /** The permission callback's name for [scanStarted]. */
    var isStarted: Boolean
        get() = scanStarted
        set(value) {
            scanStarted = value
        }

    /** Set while the size tween runs; ScanFlagReset clears it when the tween is over. */
    var isBusy: Boolean
        get() = sizeTickerStarted
        set(value) {
            sizeTickerStarted = value
        }

    /** The back press shows the quit dialog only once the scan has started. */
    val autoStart: Boolean
        get() = scanStarted

    /**
     * Asks for storage access for the scan; when it is already granted the callback hears so at
     * once.
     */
    fun requestStoragePermission(callback: (Any?) -> Unit) {
        // With no attached context, the method returns and the callback is never called.
        val context = context ?: return
        val granted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            ContextCompat.checkSelfPermission(
                context,
                "android.permission.WRITE_EXTERNAL_STORAGE"
            ) == PackageManager.PERMISSION_GRANTED
        }
        if (granted) {
            callback(true)
        } else {
            // Without access, launchStoragePermission gets the same callback.
            launchStoragePermission(callback)
        }
    }

    /**
     * Shows the scan state on the screen: the path being scanned, the total found so far, the
     * progress and which categories are done. Called by the staggered scan update tasks.
     */
    fun updateScanUi(model: FragmentJunkBinding) {
        // Identity check: a task still holding a binding from an earlier view, or running after
        // onDestroyView set binding to null, changes nothing.
        if (binding !== model) return
        // progressLimit is divided by 10 and clamped, so 0..1000 maps to 0..100 percent. For
        // example, 455 gives 45 and 1200 gives 100.
        val progress = (JunkCacheScanner.progressLimit / 10).coerceIn(0, 100)
        // At 1000 or more the residual and APK groups count as done (category 1000). Below that
        // the category is 0.
        val category = if (JunkCacheScanner.progressLimit >= 1000) 1000 else 0
        updateScanProgress(this, JunkCacheScanner.getRandomCachePath(), progress, category)
    }

    companion object {
        /**
         * Shows the scanned list: the scanning panel goes, the list with the clean button comes,
         * the toolbar says the scan is complete and the button shows the checked size.
         */
        @JvmStatic
        fun finishClean(fragment: ZenbeBexFragment) {
            val binding = fragment.binding ?: return
            // Resets the scanning flags that goScanning set.
            ScannedTopHolder.isScanning = false
            ScannedTopHolder.scanStage = 0
            binding.llZenbeBex.visibility = View.GONE
            binding.rlScanned.visibility = View.VISIBLE
            binding.llScanningTips.visibility = View.GONE
            binding.toolbar.setTitle(fragment.getString(R.string.scan_complete))
            // Clicks on the clean button go to ZenbeBexClickListener kind 2.
            binding.ivBg.setOnClickListener(app.junk.ZenbeBexClickListener(fragment, 2))
            // The layout manager and adapter are set only the first time, so repeated calls keep
            // the existing adapter and scroll state. The manager gets its own holder set to true
            // that nothing else can change, so this list always scrolls vertically.
            if (binding.junkRv.adapter == null) {
                binding.junkRv.layoutManager = JunkManager(kotlin.jvm.internal.Ref.BooleanRef().apply { element = true }, fragment.context)
                binding.junkRv.adapter = fragment.junkAdapter as JunkAdapter?
            }
            updateCleanButton(fragment)
        }

        /**
         * Recomputes the clean button from JunkSelection.items: its enabled state, the button
         * animation, the text with the checked size, viewModel.usedBytes and cleanEnabled.
         */
        @JvmStatic
        fun updateCleanButton(fragment: ZenbeBexFragment) {
            val binding = fragment.binding ?: return
            val tvSubText = binding.tvMireRia
            val btnClean = binding.ivBg
            val animView = binding.lottieCleanClick

            // runCatching absorbs any exception thrown in the block, so a failure leaves the
            // button as it was.
            runCatching {
                val infoList = ArrayList<JunkInfo>()
                for (safeFile in JunkSelection.items) {
                    // Entries with an empty name are left out of both the check and the sum.
                    if (safeFile.name.isNotEmpty()) {
                        infoList.add(safeFile)
                    }
                }

                // With no named entry, or none checked, the button is disabled and its animation
                // is stopped and hidden. The text shows no size and cleanEnabled becomes false,
                // while usedBytes keeps its last value.
                if (infoList.isEmpty() || infoList.none { it.isChecked }) {
                    btnClean.setEnabled(false)
                    animView.cancelAnimation()
                    animView.setVisibility(View.GONE)
                    tvSubText.text = fragment.getString(R.string.junk_clean_btn)
                    fragment.cleanEnabled = false
                    return
                }

                val selectedFiles = infoList.filter { it.isChecked }
                // Example: checked sizes of 1,048,576 and 524,288 give 1,572,864 bytes.
                // FileSizeFormatter formats that total for the button text, and it becomes the
                // view model's usedBytes.
                val totalSize = selectedFiles.sumOf { it.size }

                btnClean.setEnabled(true)
                animView.setVisibility(View.VISIBLE)
                NavigationHelper.playLottie(animView, "btn_anim.json", -1)
                tvSubText.text = "${fragment.getString(R.string.junk_clean_btn)} ${FileSizeFormatter.format(totalSize).toText()}"
                fragment.viewModel.usedBytes = totalSize
                fragment.cleanEnabled = true
            }
        }

        /**
         * Shows one scan snapshot: the parent folder of the path, the running total through a
         * tween, each category's done or progress icon, and the progress bar value.
         */
        @JvmStatic
        fun updateScanProgress(fragment: ZenbeBexFragment, path: String, percent: Int, currentCategory: Int) {
            val b = fragment.binding ?: return
            val topBinding = b.zenbeBexTop
            // An empty path keeps the last shown text. Otherwise only the parent folder is shown,
            // after a ": " prefix.
            if (path.isNotEmpty()) {
                (topBinding.tvScanPath as TextView).text = ": ${File(path).parent}"
            }
            // Sum of the four category sizes held by JunkCacheScanner. totalJunkSize gets the
            // latest sum even when no tween starts.
            val totalBytes = JunkCacheScanner.apkSize + JunkCacheScanner.residualSize + JunkCacheScanner.cacheSize + JunkCacheScanner.adSize
            fragment.totalJunkSize = totalBytes
            // Only one tween runs at a time. It goes from lastTotalSize to the new total over
            // tweenDuration, and the flag and start value are updated right after it starts.
            if (!fragment.sizeTickerStarted) {
                NavigationHelper.animateNumber(
                    fragment, fragment.lastTotalSize, fragment.totalJunkSize,
                    fragment.tweenDuration, androidx.work.n_2(b, 22)
                )
                fragment.lastTotalSize = fragment.totalJunkSize
                fragment.sizeTickerStarted = true
                // ScanFlagReset runs on the IO dispatcher. Until it clears the flag, later calls
                // skip the tween.
                fragment.lifecycleScope.launch(Dispatchers.IO, block = ScanFlagReset(fragment, null))
            }

            // The residual and APK groups share currentCategory. At 1000 both done icons show and
            // both progress icons stop. Any other value hides both done icons and leaves the
            // progress icons as they are.
            b.ivResidualFilesOk.visibility = if (currentCategory == 1000) {
                View.VISIBLE
            } else {
                View.GONE
            }
            if (currentCategory == 1000) {
                // The residual progress icon is also hidden directly, so it disappears even with
                // no animation attached. The APK, ad and cache progress icons are hidden only
                // through stopAndHide.
                b.ivResidualFilesPro.visibility = View.GONE
                stopAndHide(b.ivResidualFilesPro)
            }

            b.ivApkFilesOk.visibility = if (currentCategory == 1000) {
                View.VISIBLE
            } else {
                View.GONE
            }
            if (currentCategory == 1000) {
                stopAndHide(b.ivApkPro)
            }

            // The ad and app cache groups follow their own states in JunkCacheScanner rather than
            // currentCategory.
            b.ivJunkAdOk.visibility = if (JunkCacheScanner.adState == 1000) {
                View.VISIBLE
            } else {
                View.GONE
            }
            if (JunkCacheScanner.adState == 1000) {
                stopAndHide(b.ivAdPro)
            }

            b.ivAppCacheOk.visibility = if (JunkCacheScanner.appCacheState == 1000) {
                View.VISIBLE
            } else {
                View.GONE
            }
            if (JunkCacheScanner.appCacheState == 1000) {
                stopAndHide(b.ivAppCachePro)
            }

            (topBinding.pbScan as ProgressBar).progress = percent
        }

        /**
         * Stops and hides a progress icon, but only when an animation is attached. A view without
         * one stays visible, so a caller that must hide it sets the visibility itself.
         */
        @JvmStatic
        fun stopAndHide(imageView: ImageView) {
            val anim = imageView.animation
            if (anim != null) {
                imageView.clearAnimation()
                imageView.animation = null
                imageView.visibility = View.GONE
            }
        }

        // Thrown when a view required by the layout is not found.
        private fun missingView(root: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }

    /** Follows a navigation action of this page; a failed navigation is only logged. */
    fun navigate(navId: Int) {
        try {
            // When c_2.h returns null, nothing navigates and nothing is logged.
            com.bumptech.glide.c_2.h(this)?.navigate(navId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
