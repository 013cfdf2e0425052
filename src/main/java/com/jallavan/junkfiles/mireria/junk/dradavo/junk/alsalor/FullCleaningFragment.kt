/*
 * Runs the full-clean screen. It reads the source type, function type and title from the arguments
 * and logs a page event chosen by them. It then starts one of two clean coroutines, gated on the
 * fragment being started, and wires back navigation. The toolbar back button and the system back
 * both go through the activity's back dispatcher, where a lazily built callback is registered for
 * the view's lifetime. The binding is nullable and cleared when the view or fragment is destroyed,
 * so every view access uses safe calls.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.junk.alsalor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import analytics.AnalyticsLogger
import app.alsalor.CleaningCompletionCoroutine
import app.alsalor.AlsaLorProgressAnimator
import app.alsalor.ScanUiLambda
import app.zenbebex.CleanViewModel
import app.zenbebex.StoragePermissionFragment
import app.view.binding.FullCleaningBinding
import app.dialogs.BackDialogFragment as CleanResultAdapter
import app.dialogs.BackDialogFragment

class FullCleaningFragment : StoragePermissionFragment() {
    /**
     * Scoped to the activity, so other fragments of the same activity share this instance.
     */
    val viewModel: CleanViewModel by activityViewModels()
    /**
     * Null before onCreateView and after onDestroyView or onDestroy.
     */
    var binding: FullCleaningBinding? = null
    /**
     * Cleared by the toolbar back button before it dispatches back.
     */
    @JvmField var hasPendingWork = false
    /**
     * Read from "from_type": 5 selects the completion coroutine, and 7 and 8 override funType.
     */
    @JvmField var fromType = 0
    /**
     * Read from "from_fun_type", then replaced with 21 when fromType is 7 or with 22 when it is 8.
     */
    var funType = 0
    private var title = ""
    /**
     * Built by ScanUiLambda kind 0 on the first read of adapter, then reused.
     */
    private val adapterLazy = lazy(ScanUiLambda(this, 0))

    /**
     * The cast throws ClassCastException if the provider yields another type.
     */
    val adapter: CleanResultAdapter
        get() = adapterLazy.value as CleanResultAdapter

    /**
     * Stops the animation view twice, once with true and once with no argument. The safe call
     * makes this a no-op once the binding is null.
     */
    fun stopAnimation() {
        binding?.svgaImageView?.apply {
            stopAnimation(true)
            stopAnimation()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // onDestroyView nulls the binding, so each new view lifecycle inflates a fresh one.
        if (binding == null) {
            binding = FullCleaningBinding.inflate(inflater, container)
        }
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs before the binding is cleared on the next line.
        stopAnimation()
        binding = null
    }


    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }


    override fun onStart() {
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments, fromType and funType stay 0 and the title stays empty.
        arguments?.let {
            fromType = it.getInt("from_type", 0)
            funType = it.getInt("from_fun_type", 0)
            title = it.getString("from_title", "")
        }


        // For example, fromType 7 logs EMP_CLEAN_PAGE and sets funType to 21, whatever the
        // argument held.
        when (fromType) {
            7 -> {
                funType = 21
                AnalyticsLogger.logEvent("EMP_CLEAN_PAGE")
            }

            8 -> {
                funType = 22
                AnalyticsLogger.logEvent("DP_CLEAN_PAGE")
            }

            else -> {
                AnalyticsLogger.logEvent("DEEP_CLEAN_PAGE")
            }
        }


        // Checked after the override above, so it cannot fire when fromType is 7 or 8.
        if (funType == 8) {
            AnalyticsLogger.logEvent("SC_CLEAN_PAGE")
        }




        // launchWhenStarted runs the block only while the fragment is at least STARTED and
        // suspends it while stopped.
        if (fromType == 5) {
            lifecycleScope.launchWhenStarted(CleaningCompletionCoroutine(this, null))
        } else {
            lifecycleScope.launchWhenStarted(AlsaLorProgressAnimator(this, null))
        }


        binding?.toolbar?.apply {
            // Clears the flag and stops the animation before dispatching, so the back callback
            // sees the cleared state.
            backBtn.setOnClickListener {
                hasPendingWork = false
                stopAnimation()
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            setTitle(title)
        }

        // Read at once through .value below, so the ScanUiLambda kind 2 callback is built here.
        val backCallback = lazy(ScanUiLambda(this, 2))

        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backCallback.value as OnBackPressedCallback
        )
    }







    /** The source screen's type under the name the clean animation reads (7 counts folders). */
    val cleanMode: Int
        get() = fromType

    /** Shows the more-mode view while the clean runs; this screen opens in the normal mode. */
    var isMoreMode = false

    /** The leave-confirmation dialog, built once (see adapter). */
    fun backDialog(): BackDialogFragment = adapter

    /**
     * The interstitial step after the clean (loadInterstitialAndNavigate) under the names the
     * clean flow passes: adPos runs while the ad loads, onCleanDone once it loaded, onShow when the
     * step ends without an ad, onLoadFailed on an ad error and onFail once a shown ad is closed.
     */
    suspend fun loadAndShow(
        adPos: suspend () -> Unit,
        onCleanDone: suspend () -> Unit,
        onShow: () -> Any,
        onLoadFailed: () -> Unit,
        onFail: () -> Any
    ) = loadInterstitialAndNavigate(adPos, onCleanDone, { onShow() }, onLoadFailed, { onFail() })
}
