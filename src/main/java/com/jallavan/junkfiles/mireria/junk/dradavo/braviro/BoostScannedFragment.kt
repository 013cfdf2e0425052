/*
 * Shows the running apps that the shared StorageViewModel holds and animates the device's RAM
 * usage above them. onCreateView looks up each required view and stores them in binding.
 * onViewCreated then reads binding and viewModel.runningApps, registers packageReceiver for
 * package-restart broadcasts, fills the RecyclerView through RunningAppAdapter, and wires the
 * toolbar, the back key and opt_btn. onViewCreated depends on binding already being set. The
 * receiver is registered only when the list is non-null, and that is how onDestroy decides whether
 * to unregister it.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.braviro

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.j_2
import androidx.fragment.app.activityViewModels
import app.braviro.PackageRestartReceiver
import com.google.android.gms.measurement.internal.a_2
import com.jallavan.junkfiles.mireria.junk.dradavo.AppToolbar
import com.jallavan.junkfiles.mireria.junk.dradavo.R

import adapters2.MediaListAdapter as RunningAppAdapter

import app.braviro.BoostItem

import app.zenbebex.StoragePermissionFragment as BaseFragment
import app.zenbebex.StorageViewModel as SharedViewModel

import app.dialogs.BackDialogFragment as DialogHelper
import app.braviro.ScannedClickHandler

import app.ui.actions.FragmentActionLambda as FragmentCallback

import app.braviro.SpaceItemDecoration

import adapters.FragmentActionLambda as FragmentInitializer

import views.ViewFinder as ViewUtils

import analytics.AnalyticsLogger as Analytics
import analytics.SystemUtils as DeviceUtils
import analytics.FileSizeFormatter as SizeFormatter
import util.animateValue
import analytics.playLottie

import androidx.navigation.UiUpdateLambda as p0_2

class BoostScannedFragment : BaseFragment() {
    val viewModel by activityViewModels<SharedViewModel>()
    /**
     * Created with the fragment instance, not with its view, and its callback holds this fragment;
     * cleanTask returns this same object.
     */
    val backDialog = a_2.n(true).also { it.callback = FragmentCallback(this, 24) }

    var binding: j_2? = null
    var adapter: RunningAppAdapter? = null
    /**
     * Holds whatever runningApps the view model had when onViewCreated ran, including null.
     */
    var appList: List<*>? = null
    var selectedPackages: Set<*>? = null
    var dialogHelper: DialogHelper? = null

    var started: Boolean = false

    /**
     * Stays null unless onViewCreated got as far as registering packageReceiver. onDestroy
     * unregisters only when it is set, since unregisterReceiver throws for a receiver that was
     * never registered.
     */
    var packageFilter: IntentFilter? = null
    val packageReceiver = PackageRestartReceiver(this)

    /**
     * Animates the RAM percentage from 0 up to the current usage and shows used and total memory
     * as text. It does nothing if the fragment has no activity or binding is null.
     */
    fun updateRamUsage() {
        val ctx = activity ?: return
        // Clamped to 0..100 so the ProgressBar and the label stay in range; a reading of 130 shows
        // as 100.
        val usagePercent = DeviceUtils.getRamUsagePercent(ctx).coerceIn(0, 100)
        binding?.let {
            (it.j as TextView).text = "${0}%"
            (it.e as ProgressBar).progress = 0
            // Resets to 0 first, then counts up over 1000 ms, setting the label and the bar on
            // each animation frame; for a usage of 63 both start at 0 and end at 63.
            animateValue(
                0, usagePercent, 1000L,
                onUpdate = { anim ->
                    val p = anim.animatedValue as Int
                    (it.j as TextView).text = "$p%"
                    (it.e as ProgressBar).progress = p
                },
            ).start()

            val totalMem = DeviceUtils.getTotalMemory()
            val availMem = DeviceUtils.getAvailableMemory(ctx)
            // Used memory is worked out rather than read: with a total of 8000 and 3000 available,
            // used is 5000. The label then shows the two formatted sizes joined by a slash, used
            // first.
            val usedMem = totalMem - availMem
            val ramTextStr = "${SizeFormatter.format(usedMem.toLong())}/${SizeFormatter.format(totalMem.toLong())}"
            (it.k as TextView).text = ramTextStr
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_boost_scanned, container, false)
        // missingId always names the view being looked up, so if a lookup returns null the
        // exception below reports that view's resource name.
        var missingId = R.id.iv_run
        // iv_run must exist, but it is not passed into the binding.
        if ((ViewUtils.findChildViewById(R.id.iv_run, view) as ImageView?) != null) {
            missingId = R.id.lottie_view
            val lottieView = ViewUtils.findChildViewById(R.id.lottie_view, view) as LottieAnimationView?
            if (lottieView != null) {
                missingId = R.id.opt_btn
                val optBtn = ViewUtils.findChildViewById(R.id.opt_btn, view) as TextView?
                if (optBtn != null) {
                    missingId = R.id.pb_scan
                    val pbScan = ViewUtils.findChildViewById(R.id.pb_scan, view) as ProgressBar?
                    if (pbScan != null) {
                        missingId = R.id.rf_top
                        val rfTop = ViewUtils.findChildViewById(R.id.rf_top, view) as FrameLayout?
                        if (rfTop != null) {
                            missingId = R.id.rv_scanned
                            val rvScanned = ViewUtils.findChildViewById(R.id.rv_scanned, view) as RecyclerView?
                            if (rvScanned != null) {
                                missingId = R.id.toolbar
                                val toolbar = ViewUtils.findChildViewById(R.id.toolbar, view) as AppToolbar?
                                if (toolbar != null) {
                                    missingId = R.id.tv_apps_total
                                    val tvAppsTotal = ViewUtils.findChildViewById(R.id.tv_apps_total, view) as TextView?
                                    if (tvAppsTotal != null) {
                                        missingId = R.id.tv_ram
                                        val tvRam = ViewUtils.findChildViewById(R.id.tv_ram, view) as TextView?
                                        if (tvRam != null) {
                                            missingId = R.id.tv_ram_usage
                                            val tvRamUsage = ViewUtils.findChildViewById(R.id.tv_ram_usage, view) as TextView?
                                            if (tvRamUsage != null) {
                                                // The layout's root must be a LinearLayout, or this
                                                // cast throws.
                                                val root = view as LinearLayout
                                                // Set only after all ten lookups succeed, so binding
                                                // stays null if any view is absent.
                                                binding = j_2(
                                                    root, lottieView, optBtn, pbScan, rfTop, rvScanned, toolbar,
                                                    tvAppsTotal, tvRam, tvRamUsage, 3
                                                )
                                                return root
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message carries the resource name of that
        // first missing view.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters only when packageFilter was set, which matches the single registration in
        // onViewCreated.
        packageFilter?.let { activity?.unregisterReceiver(packageReceiver) }
    }

    override fun onResume() {
        super.onResume()
        // Sets the shared ViewUtils.isBoostPageShown flag each time the page resumes;
        // BraviRoScanFragment sets the same flag in onViewCreated.
        ViewUtils.isBoostPageShown = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Logged on every view creation, so coming back to this page logs it again.
        Analytics.logEvent("PM_MID_PAGE")
        // Without an activity nothing below runs: no toolbar, back handling, receiver or list.
        val ctx = activity ?: return

        (binding?.h as AppToolbar?)?.setColorResId(R.color.white)
        (binding?.h as AppToolbar?)?.backBtn?.setOnClickListener(ScannedClickHandler(this, 1))

        // Built lazily and created at the addCallback call. Tying it to viewLifecycleOwner removes
        // it when this view is destroyed, so a recreated view adds a fresh one instead of stacking
        // callbacks.
        val activityCartBackDispatcher by lazy(FragmentInitializer(this, 27))
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            activityCartBackDispatcher as OnBackPressedCallback
        )

        val b = binding ?: return
        val boostScannedViewModel = viewModel
        val list = boostScannedViewModel.runningApps
        appList = list
        // A null list stops setup here, before the receiver is registered. packageFilter therefore
        // stays null and onDestroy skips unregistering.
        if (list == null) return

        val optButton = b.d as TextView
        // The button starts out with the skip text.
        optButton.setText(R.string.skip)

        // ACTION_PACKAGE_RESTARTED carries a package: URI, and an IntentFilter without a data
        // scheme does not match an intent that has data. The scheme is therefore needed for
        // packageReceiver to be called.
        packageFilter = IntentFilter(Intent.ACTION_PACKAGE_RESTARTED).apply {
            addDataScheme("package")
        }
        packageFilter?.let { DeviceUtils.registerReceiverCompat(ctx, packageReceiver, it) }

        (b.i as TextView).text = ViewUtils.toStyledText(
            getString(R.string.current_process_total, list.size, list.size)
        )

        // Relies on binding being set, which the check above ensures.
        updateRamUsage()

        val rv = b.g as RecyclerView
        (rv.itemAnimator as SimpleItemAnimator?)?.supportsChangeAnimations = false
        val lottieView = b.c as LottieAnimationView
        lottieView.playLottie("btn_anim.json", -1)
        lottieView.visibility = View.VISIBLE

        rv.layoutManager = LinearLayoutManager(context)
        // 90 dp is converted to pixels for the current screen density before it is given to the
        // decoration.
        rv.addItemDecoration(
            SpaceItemDecoration(
                DeviceUtils.dpToPx(requireContext(), 90f).toInt(), 1
            )
        )

        // The cast is unchecked and does not verify the elements; the list is expected to hold
        // BoostItem values.
        adapter = RunningAppAdapter(ctx, list as List<BoostItem>)
        // The listener is assigned before the adapter is attached to the RecyclerView.
        adapter!!.listener = p0_2(17, this, ctx)
        rv.adapter = adapter

        optButton.setOnClickListener(ScannedClickHandler(this, 0))
    }
    /** The back key's name for [backDialog]. */
    val cleanTask: DialogHelper
        get() = backDialog

    /** The running app whose settings page was opened last (its stop button). */
    var selectedApp: Any? = null

    /** Set once the "stop it there" toast was shown on this page. */
    var toastShown = false

    /** Opens the destination (or follows the action) from this screen. */
    fun navigateTo(navId: Int) {
        // Does nothing if c_2.h returns null for this fragment.
        com.bumptech.glide.c_2.h(this)?.let { analytics.NavigationHelper.navigateTo(it, navId) }
    }
}
