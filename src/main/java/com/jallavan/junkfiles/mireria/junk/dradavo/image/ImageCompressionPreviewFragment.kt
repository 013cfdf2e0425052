/*
 * Shows a photo and its compressed copy side by side, each with its file size, and loads both as
 * bitmaps through Glide. onCreateView inflates the layout and builds the binding only if every
 * required child view is present, and throws otherwise. onViewCreated wires back navigation and
 * then checks the activity-scoped StorageViewModel. If firstScan is already set, it fills the
 * views from scanSizeFilter. If not, it sets firstScan and hands the binding to
 * PreviewSizeLoadCoroutine. Because the view model is shared with the activity, the first visit
 * starts the coroutine and later visits reuse the stored pair.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.image

import analytics.FileSizeFormatter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import databinding.MainFragmentBinding
import app.imagecompress.BitmapLoadCallback
import app.imagecompress.ImageLoadListener
import app.imagecompress.PreviewSizeLoadCoroutine
import app.imagecompress.TouchZoomSyncListener
import app.zenbebex.StorageViewModel
import app.photo.PhotoFile
import views.ViewFinder as ViewLookup
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.ortiz.touchview.TouchImageView
import com.jallavan.junkfiles.mireria.junk.dradavo.AppToolbar
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import kotlinx.coroutines.launch

/**
 * Preview fragment
 */
class ImageCompressionPreviewFragment : Fragment() {
    /**
     * Set only by onCreateView, and only when every lookup succeeds; each use below goes through a
     * null-safe let or call.
     */
    var binding: MainFragmentBinding? = null
    /**
     * Scoped to the activity, so firstScan and scanSizeFilter keep their values across fragments
     * hosted by the same activity.
     */
    val viewModel: StorageViewModel by activityViewModels()
    /**
     * Lazy, so Glide.with(this) runs on first use in onViewCreated, after the fragment is
     * attached, rather than at construction.
     */
    val glide: Lazy<RequestManager> = lazy {
        Glide.with(this)
    }

    /**
     * Copy of viewModel.firstScan taken in onViewCreated; it picks between showing the stored pair
     * and starting the loading coroutine.
     */
    var initialized = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_image_compression_preview, container, false)
        // id of the first view that is missing, reported in the exception below
        var missingId = R.id.compressed_bottom_ll
        // Each step assigns missingId before its lookup, so the exception names the first absent
        // view; the two bottom containers are only checked, not stored in the binding.
        if ((ViewLookup.findChild(R.id.compressed_bottom_ll, view) as LinearLayout?) != null) {
            missingId = R.id.compressed_checked_iv
            val compressedCheckedIv = ViewLookup.findChild(R.id.compressed_checked_iv, view) as ImageView?
            if (compressedCheckedIv != null) {
                missingId = R.id.compressed_iv
                val compressedIv = ViewLookup.findChild(R.id.compressed_iv, view) as TouchImageView?
                if (compressedIv != null) {
                    missingId = R.id.compressed_size_tv
                    val compressedSizeTv = ViewLookup.findChild(R.id.compressed_size_tv, view) as TextView?
                    if (compressedSizeTv != null) {
                        missingId = R.id.origin_bottom_ll
                        if ((ViewLookup.findChild(R.id.origin_bottom_ll, view) as LinearLayout?) != null) {
                            missingId = R.id.origin_iv
                            val originIv = ViewLookup.findChild(R.id.origin_iv, view) as TouchImageView?
                            if (originIv != null) {
                                missingId = R.id.origin_size_tv
                                val originSizeTv = ViewLookup.findChild(R.id.origin_size_tv, view) as TextView?
                                if (originSizeTv != null) {
                                    missingId = R.id.original_checked_iv
                                    val originalCheckedIv = ViewLookup.findChild(R.id.original_checked_iv, view) as ImageView?
                                    if (originalCheckedIv != null) {
                                        missingId = R.id.tool_bar
                                        val toolbar = ViewLookup.findChild(R.id.tool_bar, view) as AppToolbar?
                                        if (toolbar != null) {
                                            // The root of the layout must be a RelativeLayout, or
                                            // this cast throws ClassCastException.
                                            val root = view as RelativeLayout
                                            binding = MainFragmentBinding(
                                                root,
                                                compressedCheckedIv,
                                                compressedIv,
                                                compressedSizeTv,
                                                originIv,
                                                originSizeTv,
                                                originalCheckedIv,
                                                toolbar,
                                                3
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
        // Reached when any of the nine lookups returns null; getResourceName turns the numeric id
        // into its resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding?.toolbar as AppToolbar?)?.backBtn?.setOnClickListener {
            findNavController().navigateUp()
        }

        // Registered against viewLifecycleOwner, so it is removed when the view is destroyed;
        // being enabled, it replaces the default system back with navigateUp.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,object: OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                findNavController().navigateUp()
            }
        })

        // Sets the toolbar colour to R.color.tv_main once the binding exists.
        binding?.let { (it.toolbar as AppToolbar).setColorResId(R.color.tv_main) }

        // For example, on the first visit firstScan is false, so the else branch runs and sets it
        // true; a later visit in the same activity reads true and shows the stored pair.
        initialized = viewModel.firstScan

        if (initialized) {
            // scanSizeFilter is read as a pair, original first and compressed second; if it is
            // null, nothing is shown.
            viewModel.scanSizeFilter?.apply {
                binding?.let {
                    // Throws ClassCastException if the first element is not a PhotoFile.
                    val origin = first as PhotoFile
                    (it.originSizeTv as TextView).text =
                        getString(R.string.photo_origin_size, FileSizeFormatter.formatFileSize(origin.size).toString())

                    // asBitmap makes Glide deliver a Bitmap; the original goes to callback index
                    // 0, and the compressed path below to index 1.
                    glide.value.asBitmap()
                        .load(origin.path)
                        .into(ImageLoadListener(0, BitmapLoadCallback(it, 0)))

                    val compressed = second as PhotoFile
                    (it.compressedSizeTv as TextView).text =
                        getString(R.string.photo_compressed_size, FileSizeFormatter.formatFileSize(compressed.size).toString())

                    glide.value.asBitmap()
                        .load(compressed.path)
                        .into(ImageLoadListener(0, BitmapLoadCallback(it, 1)))

                    (it.originIv as TouchImageView).setOnTouchImageViewListener(TouchZoomSyncListener(it, 0))

                    (it.compressedIv as TouchImageView).setOnTouchImageViewListener(TouchZoomSyncListener(it, 1))
                }

            }
        } else {
            // Set before the coroutine starts, so a later onViewCreated takes the stored-pair
            // branch.
            viewModel.firstScan = true
            binding?.let {
                // The coroutine receives both the fragment and the binding.
                lifecycleScope.launch { PreviewSizeLoadCoroutine(this@ImageCompressionPreviewFragment, it).run() }
            }
        }
    }
}
