/*
 * Drives a network speed-test screen: it inflates the layout, checks connectivity, and runs ping,
 * download and upload phases whose results it shows and stores in a shared view model.
 * onCreateView builds the binding and onViewCreated wires the back handling, launches
 * StartupCoroutine and shows the no-network panel when offline. prepareTest finds the Wi-Fi name,
 * starts the ping icon blinking and fetches a server list. updateResult is called once per phase
 * with its result already in pingMs, downloadMbps or uploadMbps. The isActive flag, cleared by
 * stop, destroy, no-network and failure paths and set again by resetUi, decides whether the final
 * phase opens the result screen.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.speedtest

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.work.n_2

import com.google.android.material.card.MaterialCardView
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.jallavan.junkfiles.mireria.junk.dradavo.AppToolbar
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.speedtest.wifiview.CircleProgressBar
import com.jallavan.junkfiles.mireria.junk.dradavo.speedtest.wifiview.NumberRunningTextView

import analytics.AnalyticsLogger
import analytics.CacheTimeChecks
import analytics.FileSizeFormatter
import analytics.NavigationHelper

import app.view.binding.MainScreenBinding
import app.bridge.MultiCallbackAdapter
import app.core.AppHelper
import app.dialogs.BackDialogFragment
import app.dialogs.WifiDialog
import app.zenbebex.StoragePermissionFragment
import app.zenbebex.StorageViewModel
import network.ResponseCallback
import app.speedtest2.SpeedTestHolder
import app.speedtest.NavigateToResultCoroutine
import app.speedtest.SpeedTestClickListener
import app.speedtest.SpeedTestDialogFactory
import speedtest.StartupCoroutine

import views.ViewFinder

import kotlinx.coroutines.launch

import okhttp3.OkHttpClient
import okhttp3.Request

import java.text.DecimalFormat
import java.util.UUID

/**
 * Many members are public and the companion functions take the fragment explicitly, so
 * collaborator classes such as SpeedTestHolder and the coroutine blocks can read and change its
 * state.
 */
class SpeedTestFragment : StoragePermissionFragment() {

    var attemptCount = 0
    var binding: MainScreenBinding? = null
    /**
     * Ping result in milliseconds, read by updateResult when updateType is 1.
     */
    var pingMs = 0L
    /**
     * Upload result, read by updateResult for any updateType other than 1 and 2.
     */
    var uploadMbps = 0.0
    /**
     * Download result, read by updateResult when updateType is 2.
     */
    var downloadMbps = 0.0
    var isTesting = false
    var isPaused = false

    var guid = ""

    /**
     * Prefix for sendTestRequest's URL, which appends "hello?..." directly, so it must end with a
     * slash once a server is set.
     */
    var baseUrl = "http://"
    /**
     * Cleared by onStop, onDestroy, showNoNetwork and showFailDialog and set again by resetUi;
     * when false, the last updateResult phase neither records the test time nor navigates.
     */
    var isActive = true

    val pingSamples = LongArray(10)
    val decimalFormat = DecimalFormat("0.00")
    val viewModel: StorageViewModel by activityViewModels()

    /**
     * Each lazy creates its dialog on the first read of value and then returns that same instance;
     * the number passed to the factory chooses which object it builds.
     */
    val startDialogLazy = lazy(SpeedTestDialogFactory(this, 0))
    val failDialogLazy = lazy(SpeedTestDialogFactory(this, 2))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout root is cast to RelativeLayout below, so changing the root type in the XML
        // throws ClassCastException here.
        val view = inflater.inflate(R.layout.fragment_speed_test, container, false)

        // Every view the binding needs must exist in the layout
        val missingView = { id: Int ->
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
        // Each lookup casts to the nullable type so a missing ID falls through to the elvis and
        // throws with the readable resource name, rather than failing later inside the binding.
        val cvTestPro = ViewFinder.findChildViewById(R.id.cv_test_pro, view) as CircleProgressBar?
            ?: throw missingView(R.id.cv_test_pro)
        val ivDownload = ViewFinder.findChildViewById(R.id.iv_download, view) as ImageView?
            ?: throw missingView(R.id.iv_download)
        val ivPing = ViewFinder.findChildViewById(R.id.iv_ping, view) as ImageView?
            ?: throw missingView(R.id.iv_ping)
        val ivUpload = ViewFinder.findChildViewById(R.id.iv_upload, view) as ImageView?
            ?: throw missingView(R.id.iv_upload)
        ViewFinder.findChildViewById(R.id.level_0, view) as TextView?
            ?: throw missingView(R.id.level_0)
        ViewFinder.findChildViewById(R.id.level_10, view) as TextView?
            ?: throw missingView(R.id.level_10)
        ViewFinder.findChildViewById(R.id.level_200, view) as TextView?
            ?: throw missingView(R.id.level_200)
        ViewFinder.findChildViewById(R.id.level_50, view) as TextView?
            ?: throw missingView(R.id.level_50)
        val llNoWifi = ViewFinder.findChildViewById(R.id.ll_no_wifi, view) as LinearLayout?
            ?: throw missingView(R.id.ll_no_wifi)
        val llSpeedTestStatus = ViewFinder.findChildViewById(R.id.ll_speed_test_status, view) as MaterialCardView?
            ?: throw missingView(R.id.ll_speed_test_status)
        val llTvCenterMain = ViewFinder.findChildViewById(R.id.ll_tv_center_main, view) as LinearLayout?
            ?: throw missingView(R.id.ll_tv_center_main)
        val mainCenterUnit = ViewFinder.findChildViewById(R.id.main_center_unit, view) as TextView?
            ?: throw missingView(R.id.main_center_unit)
        ViewFinder.findChildViewById(R.id.rl_center, view) as RelativeLayout?
            ?: throw missingView(R.id.rl_center)
        val rlNetwork = ViewFinder.findChildViewById(R.id.rl_network, view) as RelativeLayout?
            ?: throw missingView(R.id.rl_network)
        val toolbar = ViewFinder.findChildViewById(R.id.toolbar, view) as AppToolbar?
            ?: throw missingView(R.id.toolbar)
        ViewFinder.findChildViewById(R.id.turn_on_btn, view) as TextView?
            ?: throw missingView(R.id.turn_on_btn)
        val tvDownload = ViewFinder.findChildViewById(R.id.tv_download, view) as NumberRunningTextView?
            ?: throw missingView(R.id.tv_download)
        val tvMainCenter = ViewFinder.findChildViewById(R.id.tv_main_center, view) as TextView?
            ?: throw missingView(R.id.tv_main_center)
        val tvPing = ViewFinder.findChildViewById(R.id.tv_ping, view) as NumberRunningTextView?
            ?: throw missingView(R.id.tv_ping)
        val tvTrunOn = ViewFinder.findChildViewById(R.id.tv_trun_on, view) as TextView?
            ?: throw missingView(R.id.tv_trun_on)
        val tvUpload = ViewFinder.findChildViewById(R.id.tv_upload, view) as NumberRunningTextView?
            ?: throw missingView(R.id.tv_upload)
        val wifiId = ViewFinder.findChildViewById(R.id.wifi_id, view) as TextView?
            ?: throw missingView(R.id.wifi_id)

        val root = view as RelativeLayout
        // Arguments are positional, so their order has to match the MainScreenBinding constructor
        // exactly; a swap of two views of the same type would compile but bind the wrong views.
        binding = MainScreenBinding(
            root, cvTestPro, ivDownload, ivPing, ivUpload,
            llNoWifi, llSpeedTestStatus, llTvCenterMain, mainCenterUnit, rlNetwork,
            toolbar, tvDownload, tvMainCenter, tvPing, tvTrunOn,
            tvUpload, wifiId
        )
        return root
    }

    override fun onDestroy() {
        isActive = false
        super.onDestroy()
    }

    override fun onStop() {
        super.onStop()
        isActive = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets the shared flag on ViewFinder every time the view is created.
        ViewFinder.speedTestOpened = true
        AnalyticsLogger.logEvent("ST_PAGE")
        binding?.toolbar?.getBackBtn()?.setOnClickListener(SpeedTestClickListener(this, 1))
        // Built again for each new view; being registered with viewLifecycleOwner, it is removed
        // when that view is destroyed, so back presses do not reach a stale callback.
        val backCallbackLazy = lazy(SpeedTestDialogFactory(this, 1))
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backCallbackLazy.value as OnBackPressedCallback
        )
        binding?.toolbar?.setColorResId(R.color.tv_main)

        // Runs in the fragment's lifecycleScope, so the block is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch(block = StartupCoroutine(this))

        binding?.let { uiBinding ->
            if (context != null && isAdded && FileSizeFormatter.isNetworkConnected(requireContext())
                    .not()
            ) {
                showNoNetwork(uiBinding, true)
            }
            uiBinding.subtitleText.setOnClickListener(SpeedTestClickListener(this, 0))
        }
    }

    /**
     * Undoes prepareTest's visibility switch: it hides rightPanel, actionView and contentLayout
     * and shows leftPanel, and it clears isActive so a phase still in flight will not navigate.
     */
    fun showNoNetwork(uiBinding: MainScreenBinding, showToast: Boolean) {
        isActive = false
        uiBinding.bodyView.apply {
            showProgress = false
            sweepAngle = 141
            // Redraws the body view right away with progress off and the fixed sweep angle.
            invalidate()
        }
        uiBinding.rightPanel.visibility = View.GONE
        uiBinding.leftPanel.visibility = View.VISIBLE
        uiBinding.contentLayout.visibility = View.GONE
        uiBinding.actionView.visibility = View.GONE
        if (showToast && isAdded && context != null) {
            Toast.makeText(requireContext(), getString(R.string.speed_test_no_network), Toast.LENGTH_SHORT).show()
        }
    }

    fun showFailDialog() {
        AnalyticsLogger.logEvent("ST_FAIL")
        isActive = false
        // If the fragment is detached, the fail dialog is skipped, but the event has still been
        // logged and isActive cleared.
        if (context != null && isAdded) {
            val dlg = failDialogLazy.value as WifiDialog
            val fm = parentFragmentManager
            try {
                // The isAdded check keeps a repeat failure from showing the single cached dialog
                // twice; any exception from show, for example after the manager has saved state,
                // is printed and swallowed.
                if (!dlg.isAdded) dlg.show(fm, dlg.dialogTag)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /** Set when the no-network panel sends the user to the Wi-Fi settings. */
    var wifiSettingsOpened = false

    /**
     * Casts on each read, so the factory with mode 0 must return a BackDialogFragment or this
     * getter throws ClassCastException.
     */
    val startDialog: BackDialogFragment
        get() = startDialogLazy.value as BackDialogFragment

    val failDialog: Any
        get() = failDialogLazy.value

    /**
     * The instance methods below only forward to the companion versions with this as the fragment.
     */
    fun updateResult(updateType: Int) = updateResult(this, updateType)

    fun resetUi(uiBinding: MainScreenBinding) = resetUi(this, uiBinding)

    fun prepareTest(uiBinding: MainScreenBinding) = prepareTest(this, uiBinding)

    companion object {
        @JvmStatic
        fun prepareTest(fragment: SpeedTestFragment, uiBinding: MainScreenBinding) {
            uiBinding.rightPanel.visibility = View.VISIBLE
            uiBinding.leftPanel.visibility = View.GONE
            uiBinding.actionView.visibility = View.VISIBLE
            uiBinding.contentLayout.visibility = View.VISIBLE

            // Throws if the fragment is no longer attached, so callers must only invoke this while
            // it has a context.
            val ctx = fragment.context!!
            // The SSID is looked up in three steps, each run only while the result is still empty
            // or "<unknown ssid>": WifiManager connection info, then the active NetworkInfo's
            // extra info, then the configured network whose networkId matches.
            var ssid: String? = ""
            val wifiManager = ctx.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?
            if (wifiManager != null) {
                ssid = wifiManager.connectionInfo.ssid
            }
            // If ssid is null, isEmpty returns true and the check short-circuits, so the !! is
            // never reached with null; the trim drops spaces and control characters before the
            // case-insensitive compare.
            if (TextUtils.isEmpty(ssid) || "<unknown ssid>".equals(ssid!!.trim { it <= ' ' }, ignoreCase = true)) {
                var net: NetworkInfo? = null
                try {
                    val cm = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                    if (cm != null) net = cm.activeNetworkInfo
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Quotes are stripped, so an extraInfo of "\"Home\"" becomes Home.
                if (net != null && net.isConnected && net.extraInfo != null) ssid = net.extraInfo.replace("\"", "")
            }
            if (TextUtils.isEmpty(ssid) || "<unknown ssid>".equals(ssid!!.trim { it <= ' ' }, ignoreCase = true)) {
                // Pre-set so that if no configured network matches, or the lookup throws, the
                // label still shows "<unknown ssid>" and not an empty name.
                ssid = "<unknown ssid>"
                try {
                    val wm = ctx.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?
                    if (wm != null) {
                        val info = wm.connectionInfo
                        if (info != null) {
                            val networkId = info.networkId
                            for (configuredNetwork in wm.configuredNetworks) {
                                if (configuredNetwork.networkId == networkId) {
                                    ssid = configuredNetwork.SSID
                                    break
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            uiBinding.animationView.text = fragment.getString(R.string.wifi_id, ssid)
            uiBinding.bodyView.showProgress = true
            // The ping icon keeps blinking until updateResult with type 1 or resetUi clears its
            // animation.
            startBlink(uiBinding.ivPing)
            if (fragment.binding != null) {
                fragment.binding!!.titleText.text = fragment.getString(R.string.speed_test_mbps)
                val callback = MultiCallbackAdapter(fragment, 16)
                val client = AppHelper.getInstance()
                val rb = Request.Builder()
                // A non-empty server-list URL in the preferences overrides the built-in default.
                rb.url(CacheTimeChecks.prefs.speedTestServersUrl.ifEmpty { "https://www.speedtest.net/api/js/servers?engine=js&https_functional=true&limit=3" })
                rb.method("GET", null)
                // The request is enqueued, so this returns at once and the server list is handled
                // later by SpeedTestHolder and the adapter outside this method.
                FirebasePerfOkHttpClient.enqueue(
                    (client.primary as OkHttpClient).newCall(rb.build()),
                    SpeedTestHolder(client, callback, false)
                )
            }
        }

        @JvmStatic
        fun startBlink(imageView: ImageView) {
            // Fades from invisible to opaque over 500 ms and back again in REVERSE mode, so each
            // full blink lasts one second and repeats until clearAnimation is called.
            val animation = AlphaAnimation(0.0f, 1.0f)
            animation.duration = 500L
            animation.startOffset = 5L
            animation.repeatMode = Animation.REVERSE
            animation.repeatCount = Animation.INFINITE
            imageView.startAnimation(animation)
        }

        @JvmStatic
        fun resetUi(fragment: SpeedTestFragment, uiBinding: MainScreenBinding) {
            fragment.isActive = true
            fragment.isTesting = false
            uiBinding.mainCenterText.text = "0"
            uiBinding.titleText.text = fragment.getString(R.string.speed_test_mbps)
            uiBinding.ivPing.visibility = View.VISIBLE
            uiBinding.tvPing.visibility = View.INVISIBLE
            uiBinding.primaryView.visibility = View.VISIBLE
            uiBinding.tvDownload.visibility = View.INVISIBLE
            uiBinding.container.visibility = View.VISIBLE
            uiBinding.tvUpload.visibility = View.INVISIBLE
            uiBinding.ivPing.clearAnimation()
            uiBinding.container.clearAnimation()
            uiBinding.primaryView.clearAnimation()
            uiBinding.mainCenterText.clearAnimation()
            uiBinding.actionView.clearAnimation()
        }

        @JvmStatic
        fun sendTestRequest(fragment: SpeedTestFragment) {
            val url = "${fragment.baseUrl}hello?nocache=${UUID.randomUUID()}&guid=${fragment.guid}"
            fragment.binding?.let { uiBinding ->
                AppHelper.getInstance().run {
                    val holder  = SpeedTestHolder(fragment, uiBinding)
                    val client = this
                    val rb = Request.Builder()
                    rb.url(url)
                    rb.method("GET", null)
                    val call = (client.primary as OkHttpClient).newCall(rb.build())
                    // The start time is captured just before the call is queued and handed to
                    // ResponseCallback with the holder.
                    FirebasePerfOkHttpClient.enqueue(
                        call,
                        ResponseCallback(
                            client, System.currentTimeMillis(), holder
                        )
                    )
                }

            }
        }

        @JvmStatic
        fun updateResult(fragment: SpeedTestFragment, updateType: Int) {
            // Does nothing if the view binding is gone; otherwise it swaps the phase's icon for
            // its number view and fills it.
            fragment.binding?.let { uiBinding ->
                var targetResult: NumberRunningTextView
                // Both vals are assigned in every branch because Kotlin requires a val to be
                // definitely set before use; the unused one gets zero.
                val rawValueForAudio:Double
                val longValueForAudio:Long
                // 1 is ping, 2 is download, and every other value, not just 3, is treated as
                // upload.
                when (updateType) {
                    1 -> {
                        uiBinding.ivPing.clearAnimation()
                        uiBinding.ivPing.visibility = View.GONE
                        uiBinding.tvPing.visibility = View.VISIBLE
                        targetResult=uiBinding.tvPing
                        rawValueForAudio=0.0
                        longValueForAudio=fragment.pingMs
                    }
                    2 -> {
                        uiBinding.primaryView.clearAnimation()
                        uiBinding.primaryView.visibility = View.GONE
                        uiBinding.tvDownload.visibility = View.VISIBLE
                        targetResult=uiBinding.tvDownload
                        rawValueForAudio=fragment.downloadMbps
                        longValueForAudio=0
                    }
                    else -> {
                        uiBinding.container.clearAnimation()
                        uiBinding.container.visibility = View.GONE
                        uiBinding.tvUpload.visibility = View.VISIBLE
                        targetResult=uiBinding.tvUpload
                        rawValueForAudio=fragment.uploadMbps
                        longValueForAudio=0
                    }
                }
                NavigationHelper.animateValue(
                    fragment, 0.0f, 1.0f, 1000L, n_2(targetResult, 9)
                )
                if (updateType == 1) {
                    // Ping is shown as a whole number, so a pingMs of 42 shows "42", and is stored
                    // in viewModel.freeBytes.
                    targetResult.text = longValueForAudio.toString() + ""
                    fragment.viewModel.freeBytes = longValueForAudio
                } else {
                    // Shows the raw Double string, so 45.0 shows as "45.0"; the decimalFormat
                    // field is not used here.
                    targetResult.text = rawValueForAudio.toString()
                    if (updateType == 2) {
                        fragment.viewModel.progressFraction = rawValueForAudio.toFloat()
                    } else {
                        // Example: updateType 3 with uploadMbps 12.5 stores 12.5f, logs ST_SUC
                        // and, if isActive is still true, saves the current time and launches
                        // NavigateToResultCoroutine.
                        fragment.viewModel.progressRatio = rawValueForAudio.toFloat()
                        AnalyticsLogger.logEvent("ST_SUC")
                        if (fragment.isActive) {
                            val now = System.currentTimeMillis()
                            CacheTimeChecks.prefs.lastSpeedTestTime = now
                            fragment.lifecycleScope.launch(block = NavigateToResultCoroutine(fragment))
                        }
                    }
                }
            }
        }
    }
}
