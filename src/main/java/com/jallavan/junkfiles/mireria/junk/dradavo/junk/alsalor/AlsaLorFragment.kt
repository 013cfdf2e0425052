/*
 * Screen that lists junk found by a shared scan. Video, empty folders, audio, blurred images and
 * APK files each fill one file section with up to five previews, and a header shows the summed
 * junk size. The data comes from a JunkViewModel scoped to the activity and is observed with the
 * view lifecycle. onCreateView builds the binding by hand, and onViewCreated wires back handling,
 * starts the size load and attaches the observers. onDestroyView then drops the binding. Both the
 * toolbar back button and system back open a confirmation dialog.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.junk.alsalor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.jallavan.junkfiles.mireria.junk.dradavo.App
import com.jallavan.junkfiles.mireria.junk.dradavo.AppToolbar
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import core.BaseFragment
import core.JunkItem
import core.JunkViewModel
import databinding.FileSectionBinding
import databinding.FragmentFullCleanBinding
import dialog.LeaveConfirmDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import preview.FilePreview
import preview.FilePreviewBinder
import util.EventLogger
import util.SizeInfoFactory

class AlsaLorFragment : BaseFragment() {

    /**
     * Nullable because onDestroyView clears it. Every later use goes through ?., so callbacks that
     * arrive after that point do nothing.
     */
    private var binding: FragmentFullCleanBinding? = null
    /**
     * activityViewModels returns the instance held by the host activity, so it outlives this
     * fragment's view and is shared with other fragments of that activity.
     */
    private val viewModel: JunkViewModel by activityViewModels()

    companion object {
        @JvmField
        val initialIndex: Int = 0
    }

    /**
     * Built on the first showExitDialog call and reused for every later one, so the fragment keeps
     * one dialog with one listener.
     */
    private val cleanDialog by lazy {
        LeaveConfirmDialog().apply {
            setCancelable(true)
            listener = AlsaLorLeaveListener(this@AlsaLorFragment)
        }
    }

    fun showExitDialog() {
        EventLogger.log("DEEP_LIST_RT")
        // The event is logged before the dialog is shown, so each back attempt is counted even if
        // the dialog is then dismissed.
        cleanDialog.showIn(parentFragmentManager)
    }

    override fun onStart() {
        super.onStart()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?  {
        // An existing binding is reused if one is still held. Because onDestroyView clears it, a
        // new view normally gets a freshly built layout.
        if (binding == null){
            val rootView = inflater.inflate(R.layout.fragment_full_clean, container, false)

            // Local helper so each lookup below can throw with the resource name of the id it
            // failed to find.
            fun missingView(id: Int) = NullPointerException(
                "Missing required view with ID: ".plus(rootView.resources.getResourceName(id))
            )

            val audio = ViewBindings.findChildViewById<View>(rootView, R.id.audio_files_view)
                ?: throw missingView(R.id.audio_files_view)
            // All five sections use the same section layout, each bound separately with
            // FileSectionBinding.
            val audioLayout = FileSectionBinding.bind(audio)
            val blurred = ViewBindings.findChildViewById<View>(rootView, R.id.blurred_images_view)
                ?: throw missingView(R.id.blurred_images_view)
            val blurredLayout = FileSectionBinding.bind(blurred)
            val download = ViewBindings.findChildViewById<View>(rootView, R.id.download_files_view)
                ?: throw missingView(R.id.download_files_view)
            val downloadLayout = FileSectionBinding.bind(download)
            val empty = ViewBindings.findChildViewById<View>(rootView, R.id.empty_dirs_view)
                ?: throw missingView(R.id.empty_dirs_view)
            val emptyLayout = FileSectionBinding.bind(empty)

            val dir = ViewBindings.findChildViewById<AppToolbar>(rootView, R.id.toolbar)
                ?: throw missingView(R.id.toolbar)
            val totalSize = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_total_size)
                ?: throw missingView(R.id.tv_total_size)

            val video = ViewBindings.findChildViewById<View>(rootView, R.id.video_files_view)
                ?: throw missingView(R.id.video_files_view)
            val videoLayout = FileSectionBinding.bind(video)

            // The cast throws if the layout root is not a LinearLayout. The arguments must follow
            // the order of the binding's constructor.
            binding = FragmentFullCleanBinding(
                rootView as LinearLayout,
                audioLayout,
                blurredLayout,
                downloadLayout,
                emptyLayout,
                dir,
                totalSize,
                videoLayout
            )
            return binding?.root
        } else {
            return binding?.root
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Makes the section visible, turns the items into previews, sets the title and installs the
     * click handler. It runs on every observer update, so the section is rebound whenever its list
     * changes.
     */
    private fun bindSection(
        section: FileSectionBinding, title: String, data: List<JunkItem>, onClick: (View) -> Unit
    ) {
        section.root.visibility = View.VISIBLE
        FilePreviewBinder.bind(
            App.appContext(),
            data.map { FilePreview(it.path, it.name, it.type, null) },
            section
        )
        section.titleTv.text = title
        section.root.setOnClickListener(onClick)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.toolbar?.backBtn?.setOnClickListener {
            showExitDialog()
        }

        // Enabled from the start, so system back reaches showExitDialog while the view exists.
        // Registering with viewLifecycleOwner removes the callback when the view is destroyed.
        val backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                showExitDialog()
            }
        }

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)

        EventLogger.log("DEEP_LIST_PAGE")
        binding?.toolbar?.setColorResId(R.color.tv_main)

        // Runs on the fragment's lifecycle scope. loadJunkData waits for the size sum before it
        // writes the header.
        lifecycleScope.launch {
            loadJunkData()
        }

        // Each observer runs again on every new list and shows at most five items. If the view is
        // gone, binding?. skips the update.
        viewModel.videoFiles.observe(viewLifecycleOwner) { videoJunks ->
            binding?.videoFilesView?.let {
                bindSection(
                    it, App.appContext().getString(R.string.video_files),
                    videoJunks.firstFive()
                ) { }
            }
        }

        viewModel.emptyDirs.observe(viewLifecycleOwner) { emptyJunks ->
            binding?.emptyDirsView?.let {
                bindSection(
                    it, App.appContext().getString(R.string.empty_dir_junk),
                    emptyJunks.firstFive()
                ) { }
            }
        }

        viewModel.audioFiles.observe(viewLifecycleOwner) { audioJunks ->
            binding?.audioFilesView?.let {
                bindSection(
                    it, App.appContext().getString(R.string.audio_files),
                    audioJunks.firstFive()
                ) { }
            }
        }

        viewModel.blurredImages.observe(viewLifecycleOwner) { imgJunks ->
            binding?.blurredImagesView?.let {
                bindSection(
                    it, App.appContext().getString(R.string.blurred_imgs),
                    imgJunks.firstFive()
                ) { }
            }
        }

        // APK results go into the download section, under the APK file title.
        viewModel.apkFiles.observe(viewLifecycleOwner) { apkJunks ->
            binding?.downloadFilesView?.let {
                bindSection(
                    it, App.appContext().getString(R.string.type_apk_file),
                    apkJunks.firstFive()
                ) { }
            }
        }
    }

    /**
     * Caps a list at five items. A list of 3 gives indices 0 until 3, a list of 8 gives 0 until 5,
     * and an empty list gives an empty sublist.
     */
    private fun List<JunkItem>.firstFive(): List<JunkItem>{
        val endIndex = if (this.size < 5) this.size else 5
        return this.subList(initialIndex, endIndex)
    }

    private suspend fun loadJunkData() {
        var totalSize: Long = 0
        // collectJunkSizes runs in a child coroutine on the main dispatcher. join waits for it, so
        // totalSize holds the result before it is formatted.
        lifecycleScope.launch(Dispatchers.Main) {
            totalSize += viewModel.collectJunkSizes()
        }.join()
        // If the view was destroyed while waiting, binding is null and the header is not written.
        binding?.let {
            val sizeInfo = SizeInfoFactory.fromBytes(totalSize)
            it.tvTotalSize.text = sizeInfo.toString()
        }
    }

    private fun List<JunkItem>.formatTotalSize(): String{
        var total: Long = 0
        for (junk in this) {
            total += junk.size
        }
        return SizeInfoFactory.fromBytes(total).formatted()
    }

}
