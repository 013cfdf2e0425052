/*
 * Shows an animated scanning screen for empty folders while EmptyFolderScanCoroutine, launched
 * with this fragment, runs the scan. onViewCreated wires the toolbar and system back, starts the
 * animation and logs a page event, then launches the coroutine. System back asks for confirmation
 * only once scanStarted is true; before that it simply pops.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.empty

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.gms.measurement.internal.a_2
import com.jallavan.junkfiles.mireria.junk.dradavo.databinding.FragmentEmptyFolderScanBinding
import app.zenbebex.StoragePermissionFragment
import app.zenbebex.StorageViewModel
import app.dialogs.BackDialogFragment
import app.dradavo.fragments.EmptyFolderScanCoroutine
import analytics.AnalyticsLogger
import analytics.NavigationHelper
import flags.DebugFlags

class EmptyFolderScanFragment : StoragePermissionFragment() {

    val viewModel: StorageViewModel by activityViewModels()
    var scanStarted = false

    /** Back shows the leave dialog only once the scan has started. */
    val registered: Boolean
        get() = scanStarted
    /**
     * This is always true, so registered alone decides whether back shows the dialog.
     */
    val showBackDialog = true
    var isFirstStart = true
    var isNavigationPending = true
    /** Cleared when the scan passes a third (first) and two thirds (second) of its folders, so each background change runs once. */
    var firstStagePending = true
    var secondStagePending = true

    /**
     * Only a dialog result of 2 pops this screen; any other result leaves the fragment where it
     * is.
     */
    val backCallback: BackDialogFragment = a_2.n(true).also { dialog ->
        dialog.resultCallback = { _, result ->
            if (result == 2) {
                findNavController().popBackStack()
            }
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentEmptyFolderScanBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    /**
     * Set in onCreateView and cleared in onDestroyView so the old view tree is not held. Every use
     * goes through a null check.
     */
    var binding: FragmentEmptyFolderScanBinding? = null

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.toolbar?.backBtn?.setOnClickListener {
            findNavController().popBackStack()
        }
        val onBackCallback = lazy {
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (registered && showBackDialog) {
                        backCallback.show(childFragmentManager, null)
                    } else {
                        findNavController().popBackStack()
                    }
                }
            }
        }
        // The callback is tied to viewLifecycleOwner, so it is removed with the view. It is
        // enabled from the start, so it takes every back press while the view exists.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackCallback.value
        )
        // Turns off a process-wide flag each time the view is created; nothing here turns it back
        // on.
        DebugFlags.adEnabled = false
        binding?.let {
            it.lottieView?.apply {
                setImageAssetsFolder("imagesEmpty/")
                NavigationHelper.playAnimation(this, "empty_scan.json", -1)
            }
        }
        AnalyticsLogger.logEvent2("EMP_SCAN_PAGE")
        // Runs the block on the fragment's own lifecycle, suspending it whenever that lifecycle
        // drops below STARTED.
        lifecycleScope.launchWhenStarted(EmptyFolderScanCoroutine(this))
    }
}
