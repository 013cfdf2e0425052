/*
 * Shows a four-column grid of file tiles for one page type and lets the user check tiles; the
 * clean button shows the total size of the checked files. The StorageViewModel's currentImageGroup
 * is observed for the life of the view. updateSelection keeps selectedItems, the button state and
 * its label in step with the list it is given. The adapter, the dialogs, the page type and the
 * back callback come from lazy AlsaLorFactory values keyed by a number, so each is built on first
 * read and then reused. Back presses close an open preview first and only then open a dialog.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.junk.alsalor.image

import analytics.AnalyticsLogger
import analytics.FileSizeFormatter
import analytics.NavigationHelper
import android.os.Bundle
import android.os.StrictMode
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.view.binding.FcImagesBinding
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import app.dialogs.BackDialogFragment
import app.dialogs.LargeFilesDeleteDialogFragment
import app.zenbebex.FileItem
import com.bumptech.glide.RequestManager
import app.dialogs.PermissionSheetDialog
import app.dispatch2.CallbackWrapper
import app.dispatch2.ClickDispatcher
import app.alsalor.images.FCImagesCallback
import app.alsalor.images.AlsaLorFactory
import app.alsalor.images.HideOnClickListener
import app.alsalor.images.ImageAdapter
import app.alsalor.images.ImageFragmentClickListener
import app.alsalor.images.ImageUiItem
import app.zenbebex.StorageViewModel
import app.util.AppUtils

class FCImagesFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; every reader goes through a null check, so
     * a callback that arrives after the view is gone does nothing.
     */
    var binding: FcImagesBinding? = null
    /**
     * Read from the "from_type" argument in onViewCreated; it stays 0 when that key or the
     * arguments are absent, and only 1 and 2 log a page event.
     */
    var fromType = 0


    val viewModel by activityViewModels<StorageViewModel>()

    /**
     * Holds the data object of each checked tile as Any; getSelectedItems keeps only the FileItem
     * entries.
     */
    val selectedItems = ArrayList<Any>()


    /**
     * Each lazy wraps an AlsaLorFactory built from this fragment and a kind number, and the value
     * is made once on first read; kind 6 is read as the ImageAdapter.
     */
    val adapterLazy = lazy(AlsaLorFactory(this, 6))


    val titleLazy = lazy(AlsaLorFactory(this, 4))


    /**
     * Read through currentPageType as a Number: 4 picks the back dialog and the return to
     * MainFragment, and 1 to 5 pick the toolbar title.
     */
    val pageType = lazy(AlsaLorFactory(this, 3))



    val emptyStateLazy = lazy(AlsaLorFactory(this, 1))


    val backDialog = lazy(AlsaLorFactory(this, 0))



    val permissionDialog = lazy(AlsaLorFactory(this, 2))



    /**
     * An open preview takes the first back press: it is hidden and nothing else happens. Otherwise
     * page type 4 shows the back dialog and every other type shows the permission sheet.
     */
    fun handleBack() {
        binding?.let { b ->
            val preview = b.previewContainer
            if (preview.visibility == View.VISIBLE) {
                preview.visibility = View.GONE
                return
            }
        }
        if (currentPageType() == 4) {
            (backDialog.value as BackDialogFragment).showSafely(parentFragmentManager)
        } else {
            (permissionDialog.value as PermissionSheetDialog).showSafely(parentFragmentManager)
        }
    }

    fun currentPageType(): Int {
        return (pageType.value as Number).toInt()
    }

    fun imageAdapter(): ImageAdapter {
        return adapterLazy.value as ImageAdapter
    }


    fun updateSelection(list: List<ImageUiItem>) {
        val b = binding ?: return
        val selectedData = selectedItems
        val btnText = b.cleanText
        val container = b.backgroundImage
        val btnContainer = b.buttonContainer
        val animView = b.cleanClickAnimation

        // Example: if tiles of 1024 and 2048 bytes are checked, selectedSize is 3072,
        // selectedItems holds both data objects, and the button shows the clean label, a space,
        // then 3072 bytes formatted.
        if (list.isNotEmpty() && list.any { it.isChecked }) {
            btnContainer.isEnabled = true
            container.isEnabled = true
            animView.visibility = View.VISIBLE
            NavigationHelper.playAnimation(animView, "btn_anim.json", -1)

            // 选中的总大小
            val selectedSize = list.filter { it.isChecked }.sumOf { it.data.size }

            // 存入选中文件（Any 类型）
            selectedData.clear()
            selectedData.addAll(list.filter { it.isChecked }.map { it.data })

            // 更新按钮文字
            btnText.text =
                "${getString(R.string.junk_clean_btn)} ${FileSizeFormatter.of(selectedSize).format()}"

        } else {
            // With nothing checked, selectedItems is emptied, the button is disabled, its
            // animation is stopped and hidden, and the check-all icon is reset to unchecked.
            selectedData.clear()
            btnContainer.isEnabled = false
            container.isEnabled = false
            animView.cancelAnimation()
            animView.visibility = View.GONE
            btnText.text = getString(R.string.junk_clean_btn)
            b.allCheckIcon.setImageResource(R.drawable.ic_uncheck)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FcImagesBinding.inflate(inflater, container).also { binding = it }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The SVGA player is stopped and cleared before binding is dropped, because after that
        // this fragment holds no reference to it.
        binding?.let {
            val svgaImage = it.svgaImage
            svgaImage.stopAnimation(true)
            svgaImage.clear()
            it.svgaContainer.visibility = View.GONE
        }
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 关闭 FileUriExposure 检测
        val builder = StrictMode.VmPolicy.Builder()
        // The installed policy comes from a fresh builder, so it replaces the process VM policy
        // with one that has no checks enabled.
        StrictMode.setVmPolicy(builder.build())
        builder.detectFileUriExposure()

        AppUtils.logFilePage()

        val c = currentPageType()
        binding?.toolbar?.let {
            it.setColorResId(R.color.bl_6)
            // Types 2 and 4 share the screenshots title, and only type 4 logs a page event; any
            // other value leaves the title unset.
            when (c) {
                1 -> it.setTitle(getString(R.string.full_clean_title_blurred_images))
                2 -> it.setTitle(getString(R.string.full_clean_title_screen_shots))
                3 -> it.setTitle(getString(R.string.full_clean_title_video_files))
                4 -> {
                    AnalyticsLogger.logEvent("SC_MID_PAGE")
                    it.setTitle(getString(R.string.full_clean_title_screen_shots))
                }

                5 -> it.setTitle(getString(R.string.large_files_title_type_image))
            }
        }

        binding?.toolbar?.getBackBtn()?.setOnClickListener(ImageFragmentClickListener(this, 1))
        val backCallback = lazy(AlsaLorFactory(this, 7))
        // Registered against viewLifecycleOwner, so the callback is removed when the view is
        // destroyed and is not stacked again when the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backCallback.value as OnBackPressedCallback
        )

        binding?.let { b ->
            val recyclerView = b.recyclerView
            // Four tiles per row.
            recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 4)
            recyclerView.adapter = imageAdapter()

            b.buttonContainer.setOnClickListener(ImageFragmentClickListener(this, 0))

            // The adapter's empty, click and check hooks all point back at this fragment through
            // numbered callback kinds.
            imageAdapter().onEmptyCallback = AlsaLorFactory(this, 5)
            imageAdapter().onItemClick = FCImagesCallback(this, 2)
            imageAdapter().onCheckChanged = FCImagesCallback(this, 3)

            b.previewContainer.setOnClickListener(HideOnClickListener(b, 0))

            val allCheck = b.allCheckIcon
            NavigationHelper.setRadius(allCheck, 20f)
            allCheck.setOnClickListener(ClickDispatcher(11, this, b))
        }

        // Observed with viewLifecycleOwner, so updates stop once the view is destroyed and binding
        // is null.
        viewModel.currentImageGroup.observe(viewLifecycleOwner, CallbackWrapper(9, FCImagesCallback(this, 1)))

        arguments?.let {
            fromType = it.getInt("from_type", 0)

        }
        if (fromType == 1) {
            AnalyticsLogger.logEvent("DEEP_FILES_PAGE")
        } else if (fromType == 2) {
            AnalyticsLogger.logEvent("DEEP_MORE_FILES_PAGE")
        }
    }

    companion object {


        fun navigateOnFinish(fragment: FCImagesFragment) {
            // Page type 4 logs its return event and goes to MainFragment; every other type logs
            // through AppUtils and navigates up. If the lookup returns null, neither navigates.
            if (fragment.currentPageType() == 4) {
                AnalyticsLogger.logEvent("SC_MID_RT")
                val navController = com.bumptech.glide.c_2.h(fragment)
                if (navController != null) {
                    NavigationHelper.navigateTo(navController, R.id.MainFragment)
                }
            } else {
                AppUtils.logFileRt()
                val navController = com.bumptech.glide.c_2.h(fragment)
                if (navController != null) {
                    NavigationHelper.navigateUp(navController)
                }
            }
        }
    }

    /** The grid's adapter, as the list and delete callbacks read it. */
    val adapter: ImageAdapter
        get() = imageAdapter()

    /** The call forms of the dialog factory and the clean button. */
    @JvmName("adapterOf")
    fun getAdapter(): ImageAdapter = imageAdapter()

    /**
     * JvmName keeps this from clashing with the getter the binding property already generates on
     * the JVM; fromTypeOf and pageTypeOf avoid the same clash with the fromType and pageType
     * getters.
     */
    @JvmName("bindingOf")
    fun getBinding(): FcImagesBinding? = binding

    @JvmName("fromTypeOf")
    fun getFromType(): Int = fromType

    @JvmName("pageTypeOf")
    fun getPageType(): Int = currentPageType()

    /** The files of the checked tiles (see [updateSelection]). */
    @JvmName("selectedFilesOf")
    fun getSelectedItems(): List<FileItem> = selectedItems.filterIsInstance<FileItem>()

    /** The delete confirm dialog (factory kind 1) that the clean button opens. */
    @Suppress("UNCHECKED_CAST")
    fun getDeleteDialogLazy(): Lazy<LargeFilesDeleteDialogFragment> =
        emptyStateLazy as Lazy<LargeFilesDeleteDialogFragment>

    /** The fragment's Glide requests (factory kind 4), which load the preview. */
    @Suppress("UNCHECKED_CAST")
    val glide: Lazy<RequestManager>
        get() = titleLazy as Lazy<RequestManager>
}
