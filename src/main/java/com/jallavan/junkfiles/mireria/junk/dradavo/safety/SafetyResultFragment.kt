/*
 * Shows the result of a safety scan as a list built by external loaders. onCreateView looks up
 * every required child view and either wraps them in a ResultViewBinding or throws an exception
 * naming the first one missing. onViewCreated then wires up back handling, reads the scan
 * arguments, queues loadData and attaches the list adapter. The loaders and click listeners
 * receive the fragment itself and work through its public members, such as appNum, fileNum,
 * safetyList, resultHolder and adapterHolder, so those members are the state this page shares with
 * them. Each onResume also launches CheckVirusRestoreCoroutine for the fragment.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.safety

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import adapters.SafetyResultAdapter

import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.measurement.internal.a_2
import app.zenbebex.StoragePermissionFragment as BaseFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.AppToolbar
import com.jallavan.junkfiles.mireria.junk.dradavo.R

import includes.SafeInfoBinding

import app.database.VirusData
import app.safety.CheckVirusRestoreCoroutine
import app.safety.SafetyResultClickListener
import app.safety.SafetyResultUiLoader
import app.safety.ScanActionDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import options.PageOptions

import ui.ResultState
import ui.ResultViewBinding

import views.ViewFinder as ViewLookup

class SafetyResultFragment : BaseFragment() {
    /**
     * Null until onCreateView builds it, which is why the later code reaches the views through
     * safe calls.
     */
    var binding: ResultViewBinding? = null
    /**
     * Read from the scan_type argument in onViewCreated and defaults to false; other code sees it
     * only through scanTypeFlag.
     */
    private var scanType = false
    /**
     * Filled from the app_num and file_num arguments in onViewCreated, with 0 for a missing key.
     */
    var appNum = 0
    var fileNum = 0
    @JvmField var isLoaded = false
    private var items: List<*>? = null
    /**
     * Built on first access with the list that items holds at that moment; the list is passed
     * once, so a later reassignment of items does not reach this constructor argument.
     */
    private val adapter by lazy {
        SafetyResultAdapter(items, this)
    }
    val state: ResultState get() = options
    @JvmField var isAnimating = false
    /**
     * The page's leave options, with action set to a block that does nothing.
     */
    private val options: PageOptions = a_2.n(true).apply {
        action = { }
        // Leaving returns to the main screen.
        resultCallback = ScanActionDispatcher.fourthHandler
    }

    /** Whether files were scanned too (deep scan): the loaders' name for the scan_type argument. */
    val scanTypeFlag: Boolean
        get() = scanType

    /** The rows built by the last load: top count, titles, risks and safe groups. */
    var safetyList: List<Any> = emptyList()

    /** The app whose uninstall screen was opened; re-checked when the page resumes. */
    @JvmField var resultHolder: VirusData? = null

    /** The click listeners' name for the leave-the-page dialog. */
    val exitDialog: PageOptions
        get() = options

    /** The result loader's way to the list adapter (created on first use). */
    val adapterHolder: Lazy<Any?>
        get() = lazyOf(adapter)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Each lookup below first sets id to the view it searches for, so when one is missing, the
        // exception at the end names exactly that view.
        val inflate = inflater.inflate(R.layout.fragment_safety_result, container, false)
        var id = R.id.btn_done
        val btnDone = ViewLookup.findChildViewById(id, inflate) as TextView?
        if (btnDone != null) {
            id = R.id.cl_empty
            val clEmpty = ViewLookup.findChildViewById(id, inflate) as ConstraintLayout?
            if (clEmpty != null) {
                id = R.id.files_safe_content_tv
                val filesSafeContentTv = ViewLookup.findChildViewById(id, inflate) as TextView?
                if (filesSafeContentTv != null) {
                    id = R.id.files_safe_tv
                    // Several views, like this one, are only checked for presence and not kept in
                    // the binding; a layout that lacks them still fails here.
                    if ((ViewLookup.findChildViewById(id, inflate) as TextView?) != null) {
                        id = R.id.included_safety_safe
                        val includedSafetySafe = ViewLookup.findChildViewById(id, inflate)
                        if (includedSafetySafe != null) {
                            SafeInfoBinding.bind(includedSafetySafe)
                            id = R.id.iv_files_safe_icon
                            if ((ViewLookup.findChildViewById(id, inflate) as ImageView?) != null) {
                                id = R.id.iv_safety_title
                                if ((ViewLookup.findChildViewById(id, inflate) as ImageView?) != null) {
                                    id = R.id.iv_virus_safe_icon
                                    if ((ViewLookup.findChildViewById(id, inflate) as ImageView?) != null) {
                                        id = R.id.ll_files_safe
                                        val llFilesSafe = ViewLookup.findChildViewById(id, inflate) as LinearLayout?
                                        if (llFilesSafe != null) {
                                            id = R.id.ll_safe
                                            if ((ViewLookup.findChildViewById(id, inflate) as LinearLayout?) != null) {
                                                id = R.id.ll_virus_safe
                                                if ((ViewLookup.findChildViewById(id, inflate) as LinearLayout?) != null) {
                                                    id = R.id.lottie_view
                                                    val lottieView =
                                                        ViewLookup.findChildViewById(id, inflate) as LottieAnimationView?
                                                    if (lottieView != null) {
                                                        id = R.id.rv_list
                                                        val rvList = ViewLookup.findChildViewById(id, inflate) as RecyclerView?
                                                        if (rvList != null) {
                                                            id = R.id.toolbar
                                                            val toolbar = ViewLookup.findChildViewById(id, inflate) as AppToolbar?
                                                            if (toolbar != null) {
                                                                id = R.id.tv_safety_title
                                                                if ((ViewLookup.findChildViewById(id, inflate) as TextView?) != null) {
                                                                    id = R.id.virus_safe_content_tv
                                                                    val virusSafeContentTv =
                                                                        ViewLookup.findChildViewById(id, inflate) as TextView?
                                                                    if (virusSafeContentTv != null) {
                                                                        id = R.id.virus_safe_tv
                                                                        if ((ViewLookup.findChildViewById(id, inflate) as TextView?) != null) {
                                                                            // The layout's root must be a LinearLayout, since
                                                                            // both the binding and the return value use it under
                                                                            // that type.
                                                                            val rootLayout = inflate as LinearLayout
                                                                            // Built only after every lookup above has succeeded,
                                                                            // so each view handed to the binding is non-null.
                                                                            binding = ResultViewBinding(
                                                                                rootLayout, btnDone, clEmpty,
                                                                                filesSafeContentTv, llFilesSafe,
                                                                                lottieView, rvList, toolbar,
                                                                                virusSafeContentTv, 2
                                                                            )
                                                                            return rootLayout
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; for example, if rv_list is absent, id still holds
        // R.id.rv_list and the message gives its resource name.
        throw NullPointerException(
            "Missing required view with ID: " + inflate.resources.getResourceName(id)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding?.toolbar as AppToolbar?)?.backBtn?.setOnClickListener {
            this.findNavController().popBackStack()
        }
        // The callback is enabled from the start and registered with viewLifecycleOwner, so it
        // goes away with the view; like the toolbar back button, it only pops the navigation back
        // stack.
        val backCallback by lazy {
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    this@SafetyResultFragment.findNavController().popBackStack()
                }
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        // The arguments are read before loadData so the loader sees this scan's type and counts;
        // with no arguments bundle, the fields keep false and 0.
        arguments?.let {
            scanType = it.getBoolean("scan_type", false)
            appNum = it.getInt("app_num", 0)
            fileNum = it.getInt("file_num", 0)
        }
        // Only queues the loader (see loadData), so the adapter set up below is in place before
        // the loader's body runs.
        loadData()
        binding?.let {
            val toolbar = it.toolbar as AppToolbar
            toolbar.setColorResId(R.color.tv_main)
            // The layout manager and adapter are attached here, after loadData was called but
            // before its dispatched work starts.
            val manager = LinearLayoutManager(context)
            val rvList = it.rvList as RecyclerView
            rvList.layoutManager = manager
            rvList.adapter = adapter
            // Both navigateBtn and backBtn pop the back stack, like the system back callback.
            // The navigate button opens the ignore list.
            toolbar.navigateBtn.setOnClickListener(SafetyResultClickListener(this, 0))
            // Makes the toolbar's navigate area visible, so the navigate button set up above can
            // be seen and tapped.
            toolbar.flNavigate.visibility = View.VISIBLE
        }
    }

    /**
     * Launches SafetyResultUiLoader with Dispatchers.Main rather than the lifecycle scope's
     * immediate dispatcher, so when called from onViewCreated, the loader starts only after that
     * method returns; the job is cancelled with the fragment's lifecycle.
     */
    fun loadData() {
        lifecycleScope.launch(Dispatchers.Main) {
            SafetyResultUiLoader(this@SafetyResultFragment).invoke(this)
        }
    }

    /**
     * Runs on every resume, including the first one after the view is created, and launches the
     * restore check in the fragment's lifecycle scope.
     */
    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            // Re-checks an app whose uninstall screen, or the developer settings, the user left.
            @Suppress("UNCHECKED_CAST")
            (CheckVirusRestoreCoroutine(this@SafetyResultFragment, null) as suspend CoroutineScope.() -> Unit).invoke(this)
        }
    }
}
