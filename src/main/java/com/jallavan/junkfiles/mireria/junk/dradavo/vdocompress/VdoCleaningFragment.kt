package com.jallavan.junkfiles.mireria.junk.dradavo.vdocompress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import analytics.AnalyticsLogger
import app.dialogs.BackDialogFragment
import app.dratelix.CleanupAction
import app.dratelix.VdoCleaningScanCoroutine
import app.dratelix.VdoViewModel
import app.view.binding.FullCleaningBinding
import app.zenbebex.StoragePermissionFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import kotlinx.coroutines.launch

/**
 * Replaces the originals of the successfully compressed, unchecked videos with their compressed
 * copies (checked ones keep the original; their copies are deleted), counts the freed size down,
 * then hands the saved size back to the caller of VdoActivity.
 */
class VdoCleaningFragment : StoragePermissionFragment() {
    var binding: FullCleaningBinding? = null

    /** The activity's video state, shared with the list, compress and preview pages. */
    val viewModel: Lazy<VdoViewModel> = activityViewModels()

    /** The leave prompt of this page (result 1 stays, result 2 leaves). */
    val backDialog: Lazy<BackDialogFragment> = lazy { CleanupAction(this, 0).invoke() as BackDialogFragment }

    /** Back asks the activity to leave, cleaning up the temporary files first. */
    private val backCallback: Lazy<OnBackPressedCallback> = lazy { CleanupAction(this, 1).invoke() as OnBackPressedCallback }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val fragmentBinding = FullCleaningBinding.inflate(inflater, container)
        binding = fragmentBinding
        return fragmentBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsLogger.logEvent("VC_CLEAN_PAGE")
        binding?.let {
            it.toolbar.setColorResId(R.color.white)
            it.toolbar.backBtn.setOnClickListener(com.applovin.impl.a.a.b_2(this, 29))
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback.value)
        // The scan coroutine replaces the files, animates and finishes the activity with the result.
        lifecycleScope.launch {
            VdoCleaningScanCoroutine(this@VdoCleaningFragment, this).run()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
