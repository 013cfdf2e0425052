/*
 * Shows the device-clean screen. onCreateView inflates its layout and checks the required
 * children, and onViewCreated wires the toolbar back button, adds a back-press callback tied to
 * the view lifecycle and launches a job that runs while the fragment is started. The suspending
 * awaitRatingAndNavigate may show a one-time rating dialog and wait for it to close, then waits on
 * pendingTask before navigating to the result screen. The binding exists only between onCreateView
 * and onDestroyView.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.device

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.navigation.y_2
import app.ui.actions.FragmentActionLambda
import analytics.AnalyticsLogger
import analytics.NavigationHelper
import bundles.SafetyRepositoryHolder as BundleUtils
import app.device.ui.DeviceCleanProvider
import app.device.ui.ShowFinishedJob
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.c_2
import com.facebook.appevents.i
import com.google.android.gms.measurement.internal.a_2
import com.jallavan.junkfiles.mireria.junk.dradavo.AppToolbar
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.ad.AdLoadingView
import app.dialogs.RatingDialog
import app.zenbebex.CleanViewModel
import app.zenbebex.StoragePermissionFragment
import kotlin.coroutines.resume
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import app.notify.list.ViewClickListener
import app.mireria.scan.FragmentLazyProvider
import settings.SettingsHolder
import views.ViewFinder

class DeviceCleanFragment : StoragePermissionFragment() {

    init {
        DeviceCleanFragment::class.simpleName
    }

    val viewModelLazy = i.e(
        this,
        CleanViewModel::class,
        FragmentLazyProvider(26, this),
        FragmentLazyProvider(27, this)
    )

    /**
     * Set in onCreateView and cleared in onDestroyView, so code outside that span sees null, which
     * is why every use goes through safe calls.
     */
    var binding: y_2? = null

    var firstShow = true

    /**
     * Its callback is a FragmentActionLambda bound to this fragment. onDestroyView dismisses it,
     * and awaitRatingAndNavigate waits on it before navigating.
     */
    val pendingTask = a_2.n(true).also {
        it.callback = FragmentActionLambda(this, 27)
    }

    init {
        lazy(DeviceCleanProvider(this, 1))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getInt("FROM", -1)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_device_clean, container, false)
        // every child view is required; report the first one that is missing
        ViewFinder.findChildViewById(R.id.ad_loading_layout, view) as AdLoadingView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ad_loading_layout))
        val cleanTipsView = ViewFinder.findChildViewById(R.id.clean_tips_tv, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.clean_tips_tv))
        val lottieView = ViewFinder.findChildViewById(R.id.lottie_view, view) as LottieAnimationView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.lottie_view))
        val toolbar = ViewFinder.findChildViewById(R.id.tool_bar, view) as AppToolbar?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tool_bar))
        val cleanSizeView = ViewFinder.findChildViewById(R.id.tv_clean_size, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_clean_size))
        // The root is cast to RelativeLayout, so the layout's top element must be one.
        val root = view as RelativeLayout
        binding = y_2(root, cleanTipsView, lottieView, toolbar, cleanSizeView, 7)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The Lottie view is hidden while the binding still holds it, so binding is cleared last.
        val lottieView = binding?.d as LottieAnimationView?
        lottieView?.visibility = View.GONE
        pendingTask.dismissSafely()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = binding?.e as AppToolbar?
        toolbar?.backBtn?.setOnClickListener(ViewClickListener(this, 5))
        // Registered with viewLifecycleOwner, the callback is removed when the view is destroyed,
        // and a fresh one is added on each onViewCreated.
        val onBackPressedCallback = lazy(DeviceCleanProvider(this, 0))
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressedCallback.value as OnBackPressedCallback
        )
        // launchWhenStarted runs ShowFinishedJob only while the lifecycle is at least STARTED and
        // suspends it while the fragment is stopped.
        lifecycleScope.launchWhenStarted(ShowFinishedJob(this, null))
    }


    suspend fun awaitRatingAndNavigate() {
        val prefs = SettingsHolder.getAppPrefs()
        // the rating prompt is only offered until it has been shown once
        if (!prefs.ratingBatPopShown) {
            AnalyticsLogger.logEvent2("RATING_BAT_POP")
            // The flag is set before the dialog shows, so the prompt counts as shown even if
            // showing fails.
            prefs.ratingBatPopShown = true
            val dialog = RatingDialog().apply {
                useInAppReview = true
                batterySubscriber = true
                hostActivity = this@DeviceCleanFragment.activity
            }
            dialog.showSafely(parentFragmentManager)
            // The delay gives the dialog time to be added before isAdded and isVisible are
            // checked. If it is not showing by then, the coroutine resumes at once instead of
            // waiting for a dismissal that would never come.
            delay(500L)
            suspendCancellableCoroutine<Boolean> { continuation ->
                if (dialog.isAdded && dialog.isVisible) {
                    dialog.onDismissed = {
                        continuation.resume(true)
                    }
                } else {
                    continuation.resume(true)
                }
            }
        }
        // Navigation waits for pendingTask whether or not the rating dialog appeared.
        pendingTask.awaitShown()
        val navController = c_2.h(this)
        // If no controller is returned, navigation is skipped and the function simply returns.
        if (navController != null) {
            // The result screen receives a bundle with from_type set to 3.
            NavigationHelper.navigate(
                navController,
                R.id.action_DeviceCleanFragment_to_ResultFragment,
                BundleUtils.bundleOf("from_type" to 3),
                12
            )
        }
    }

    /** The back callback's and finish step's name for [firstShow]: true while the clean runs. */
    var initialized: Boolean
        get() = firstShow
        set(value) {
            firstShow = value
        }

    /** The lazy providers' name for [viewModelLazy]. */
    val viewModel: Lazy<CleanViewModel>
        get() = viewModelLazy
}
