/*
 * Shows a cleaning animation screen. onCreate reads NOTI_COUNT from the arguments. onCreateView
 * inflates the layout and binds the required child views, failing fast if any is missing.
 * onViewCreated wires up back handling and launches NotifyLoadCoroutine on the main dispatcher,
 * keeping its Job in clearJob. showClearResult swaps the progress views for the ok animation, logs
 * a completion event, waits 1.6 s and navigates to ResultFragment with NOTIFY_CLEAN_TYPE.
 * onDestroyView cancels the job, dismisses the back dialog and drops the binding.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.notify

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.y_2
import com.airbnb.lottie.LottieAnimationView
import com.applovin.impl.a.a.b_2
import com.bumptech.glide.c_2
import com.google.android.gms.measurement.internal.a_2
import com.jallavan.junkfiles.mireria.junk.dradavo.AppToolbar
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.ad.AdLoadingView
import com.jallavan.junkfiles.mireria.junk.dradavo.result.ResultFragment
import adapters.FragmentActionLambda
import analytics.AnalyticsLogger
import analytics.NavigationHelper
import app.zenbebex.StorageViewModel
import app.zenbebex.StoragePermissionFragment
import app.dialogs.BackDialogFragment
import app.notify.DialogActionHandler
import app.notify.NotifyLoadCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import views.ViewFinder

class NotifyClearFragment : StoragePermissionFragment() {

    private val viewModel: StorageViewModel by activityViewModels()
    internal var binding: y_2? = null
    internal var clearJob: Job? = null
    internal var notiCount = 0
    /**
     * Starts true; showClearResult sets it false.
     */
    var animating = true

    /**
     * The dialog is created together with the fragment, with its resultCallback set to
     * DialogActionHandler; onDestroyView dismisses it.
     */
    internal val backCallback: BackDialogFragment = a_2.n(true).also { callback ->
        callback.resultCallback = DialogActionHandler
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getInt returns 0 for a missing key, and notiCount stays 0 when there are no
        // arguments at all.
        arguments?.let { args ->
            notiCount = args.getInt("NOTI_COUNT")
        }
    }

    /**
     * The id variable advances to the next required view only after the previous one is found, so
     * on failure it names the first missing view. Example: if ad_loading_layout and lottie_view
     * exist but lottie_view_ok does not, the exception message names lottie_view_ok.
     * ad_loading_layout is checked for presence but is not passed into the binding.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_notify_clear, container, false)
        var id = R.id.ad_loading_layout
        if ((ViewFinder.findChildViewById(R.id.ad_loading_layout, rootView) as AdLoadingView?) != null) {
            id = R.id.lottie_view
            val lottieView = ViewFinder.findChildViewById(R.id.lottie_view, rootView) as LottieAnimationView?
            if (lottieView != null) {
                id = R.id.lottie_view_ok
                val lottieViewOk = ViewFinder.findChildViewById(R.id.lottie_view_ok, rootView) as LottieAnimationView?
                if (lottieViewOk != null) {
                    id = R.id.toolbar
                    val toolbar = ViewFinder.findChildViewById(R.id.toolbar, rootView) as AppToolbar?
                    if (toolbar != null) {
                        id = R.id.tv_pro
                        val proText = ViewFinder.findChildViewById(R.id.tv_pro, rootView) as TextView?
                        if (proText != null) {
                            binding = y_2(rootView as RelativeLayout, lottieView, lottieViewOk, toolbar, proText, 10)
                            return rootView
                        }
                    }
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clearJob runs in the fragment's lifecycleScope, which outlives the view. Cancelling it
        // here stops NotifyLoadCoroutine from running on after the view is destroyed.
        clearJob?.cancel()
        backCallback.dismissSafely()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsLogger.logEvent("NC_CLEAN_PAGE")
        // Toolbar back button
        (binding?.e as AppToolbar?)?.backBtn?.setOnClickListener(b_2(this, 28))
        // Reading value creates the callback immediately. Registering it with viewLifecycleOwner
        // removes it automatically when the view is destroyed.
        val callback = lazy(FragmentActionLambda(this, 20))
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback.value as OnBackPressedCallback)
        // The Job is kept so onDestroyView can cancel the load.
        clearJob = lifecycleScope.launch(Dispatchers.Main, block = NotifyLoadCoroutine(this, null))
    }

    /**
     * After onDestroyView nulls binding, both let blocks are skipped, but the logging and delay
     * still run. If the calling coroutine is cancelled during the 1600 ms delay, delay throws
     * CancellationException and the navigation never happens.
     */
    suspend fun showClearResult() {
        binding?.let { d1 ->
            animating = false
            (d1.e as AppToolbar).visibility = View.INVISIBLE
        }

        binding?.let { f1 ->
            animating = false
            (f1.f as TextView).visibility = View.GONE
            (f1.c as LottieAnimationView).visibility = View.GONE
            val okView = f1.d as LottieAnimationView
            okView.visibility = View.VISIBLE
            NavigationHelper.playLottie(okView, "ok.json", 1)
        }

        // ViewFinder.fromGuide picks which completion event is logged.
        if (ViewFinder.fromGuide) {
            AnalyticsLogger.logEvent("GUIDE_CLEAN_COM")
        } else {
            AnalyticsLogger.logEvent("JUNK_CLEAN_SUC")
        }

        delay(1600L)
        val bundle = Bundle().apply {
            putInt("from_type", ResultFragment.NOTIFY_CLEAN_TYPE)
        }
        val navController = c_2.h(this)
        // Navigation is skipped when no controller is returned.
        if (navController != null) {
            NavigationHelper.navigateSafely(navController, R.id.action_NotifyClearFragment_to_ResultFragment, bundle)
        }
    }

    /** The number of notifications being cleared (the count's end value). */
    val totalCount: Int
        get() = notiCount
}
