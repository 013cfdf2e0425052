package com.jallavan.junkfiles.mireria.junk.dradavo.vdocompress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import analytics.AnalyticsLogger
import analytics.NavigationHelper
import app.dratelix.VdoCompressCleanupAction
import app.dratelix.VdoCompressClickListener
import app.dratelix.VdoCompressItem
import app.dratelix.VdoViewModel
import app.dratelix.compressStep
import app.junk.VideoInfo
import app.util.PathHelper
import app.zenbebex.StoragePermissionFragment
import com.bumptech.glide.Glide
import com.jallavan.junkfiles.mireria.junk.dradavo.AppToolbar
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import kotlinx.coroutines.launch
import views.ViewFinder
import java.io.File

/** The compress page's views: the toolbar (its navigate button skips), the rows and the start button. */
class VdoCompressListBinding(
    @JvmField val rootView: RelativeLayout,
    @JvmField val toolbar: AppToolbar,
    @JvmField val listLayout: LinearLayout,
    @JvmField val optBtn: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView
}

/**
 * Compresses the videos chosen on the list page one after another, each into a "_temp" file beside
 * the original, showing a row per video with its progress. When the chain ends (or the user
 * skips), the results go to the view model and the preview page opens.
 */
class VdoCompressListFragment : StoragePermissionFragment() {
    val viewModel by activityViewModels<VdoViewModel>()

    var binding: VdoCompressListBinding? = null

    /** When the compression chain started, 0 before that. */
    var startTime = 0L

    /** The rows, in the order of the selected videos. */
    private val rows = ArrayList<VdoCompressingItem>()

    /** The index the chain is at; equals the selection size once every video was handled. */
    private var currentIndex = 0

    private var started = false
    private var finished = false

    private val backCallback: Lazy<OnBackPressedCallback> =
        lazy { VdoCompressCleanupAction(this, 0).invoke() as OnBackPressedCallback }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_vdo_compress_list, container, false)
        var missingId = R.id.tool_bar
        run find@{
            val toolbar = ViewFinder.findChild(R.id.tool_bar, view) as AppToolbar? ?: return@find
            missingId = R.id.ll_compress_list
            val listLayout = ViewFinder.findChild(R.id.ll_compress_list, view) as LinearLayout? ?: return@find
            missingId = R.id.opt_btn
            val optBtn = ViewFinder.findChild(R.id.opt_btn, view) as TextView? ?: return@find
            val root = view as RelativeLayout
            binding = VdoCompressListBinding(root, toolbar, listLayout, optBtn)
            return root
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsLogger.logEvent("VC_COM_PAGE")
        viewModel.displayedVideos.clear()
        rows.clear()
        binding?.apply {
            toolbar.setColorResId(R.color.tv_main)
            toolbar.backBtn.setOnClickListener { handleBackPress() }
            // The skip control shows once the first video is done (see compressStep).
            toolbar.navigateBtnTips.visibility = View.GONE
            toolbar.flNavigate.visibility = View.GONE
            toolbar.flNavigate.setOnClickListener(VdoCompressClickListener(this@VdoCompressListFragment, 1))
            optBtn.setOnClickListener(VdoCompressClickListener(this@VdoCompressListFragment, 0))
            for (item in viewModel.selectedVideos) {
                val row = VdoCompressingItem(requireContext(), null)
                row.binding.videoName.let { (it as TextView).text = item.data.name }
                row.binding.durationText.let { (it as TextView).text = formatDuration(item.data.duration) }
                Glide.with(this@VdoCompressListFragment).load(item.data.path).into(row.binding.previewImage as android.widget.ImageView)
                row.setStatus(1)
                listLayout.addView(row)
                rows.add(row)
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback.value)
        startCompression()
    }

    /** The row of the selected video at [index], null past the end or without a view. */
    fun itemAt(index: Int): VdoCompressingItem? = rows.getOrNull(index)

    /** Starts the chain at the first video; later calls do nothing. */
    fun startCompression() {
        if (started) return
        started = true
        startTime = System.currentTimeMillis()
        binding?.optBtn?.visibility = View.GONE
        AnalyticsLogger.logEvent("VC_COM_START")
        compressFrom(0)
    }

    /** Compresses the selected video at [index] (the result callbacks go on with the next one). */
    fun compressFrom(index: Int) {
        currentIndex = index
        if (finished || view == null) return
        itemAt(index)?.setStatus(2)
        viewLifecycleOwner.lifecycleScope.launch {
            compressStep(index)
        }
    }

    /**
     * Ends the chain: stops a running compression, records one result per selected video (the
     * compressed copy when it succeeded) and opens the preview page.
     */
    fun finishCompression() {
        if (finished) return
        finished = true
        com.facebook.appevents.i.b?.cancel(true)
        if (startTime > 0L) {
            AnalyticsLogger.logEvent2("VC_COM_TIME", Pair("value", System.currentTimeMillis() - startTime))
        }
        val done = viewModel.displayedVideos
        val results = ArrayList<VdoCompressItem>()
        for ((index, item) in viewModel.selectedVideos.withIndex()) {
            val normal = item.data
            val extension = android.support.v4.media.session.a_2.k(normal.path)
            val tempFile = File(PathHelper.buildPath(normal.path, extension, extension + "_temp"))
            val succeeded = done.contains(item) && tempFile.exists()
            val compressed = if (succeeded) {
                VideoInfo(tempFile.path, normal.name, tempFile.length(), tempFile.lastModified(), normal.duration)
            } else {
                if (tempFile.exists()) tempFile.delete()
                null
            }
            // Videos the chain had not finished when it ended count as skipped.
            val skipped = !succeeded && index >= currentIndex
            results.add(VdoCompressItem(normal, compressed, false, skipped, succeeded))
        }
        viewModel.vdoCompressList.clear()
        viewModel.vdoCompressList.addAll(results)
        if (results.any { it.isSuccess }) AnalyticsLogger.logEvent("VC_COM_SUC") else AnalyticsLogger.logEvent("VC_COM_FAIL")
        com.bumptech.glide.c_2.h(this)?.let {
            NavigationHelper.navigate(it, R.id.action_VdoCompressListFragment_to_VdoCompressedFragment)
        }
    }

    /** Back leaves through the activity's prompt, deleting the temporary outputs first. */
    fun handleBackPress() {
        AnalyticsLogger.logEvent("VC_COM_PAGE_RT")
        (activity as? VdoActivity)?.exitPage(VdoCompressCleanupAction(this, 1))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        rows.clear()
    }

    companion object {
        /** mm:ss of a duration in milliseconds, e.g. 75000 gives 01:15. */
        fun formatDuration(durationMs: Long): String {
            val seconds = durationMs / 1000L
            return String.format("%02d:%02d", seconds / 60L, seconds % 60L)
        }
    }
}
