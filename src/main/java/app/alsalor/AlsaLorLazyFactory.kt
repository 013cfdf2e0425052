/*
 * For a type number fixed at construction, this either supplies an object for the scan fragment or
 * runs a one-off action against it. The supplying types return a dialog with its callbacks wired
 * back to the fragment, a list adapter, or an image adapter. The navigating types may first set
 * the view model's image group, then open a file category screen with from_type and from_fun
 * arguments. Action types return Unit.
 */
package app.alsalor

import adapters.BackPressCallback
import androidx.core.os.bundleOf
import app.ui.actions.FragmentActionLambda as FragmentCallback
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.alsalor.AlsaLorScanFragment
import app.dialogs.LargeFilesDeleteDialogFragment
import app.alsalor.images.ImageAdapter
import analytics.NavigationHelper

class AlsaLorLazyFactory(
    private val fragment: AlsaLorScanFragment,
    private val type: Int
) : (() -> Any?) {
    override fun invoke(): Any? {
        when (type) {
            // The returned object's resultCallback reports back to the fragment through
            // FragmentCallback type 7.
            0  -> return com.google.android.gms.measurement.internal.a_2.n(true).apply {
                resultCallback = FragmentCallback(fragment, 7)
            }
            1  -> return LargeFilesDeleteDialogFragment().apply {
                onCancel  = DialogNoOpConfigurator
                // Cancel leaves the dialog unchanged, and confirm goes to AlsaLorScanHandler type
                // 0.
                onConfirm = AlsaLorScanHandler(fragment, 0)
            }
            2, 3, 5, 6 -> {
                val context = fragment.context
                // Returns null when the fragment has no context, so callers must allow for a
                // missing adapter.
                return if (context != null) JunkItemAdapter(context) else null
            }
            4, 7, 8  -> return ImageAdapter(fragment)
            10 -> {
                val nav = com.bumptech.glide.c_2.h(fragment)
                // When no navigation object is found, navigation is skipped, but Unit is still
                // returned.
                if (nav != null) NavigationHelper.navigate(nav, R.id.action_AlsaLorScanFragment_to_FCAudioFragment,
                    bundleOf("from_type" to 1, "from_fun" to 2))
                return Unit
            }
            12 -> {
                val nav = com.bumptech.glide.c_2.h(fragment)
                if (nav != null) NavigationHelper.navigate(nav, R.id.action_AlsaLorScanFragment_to_FCAudioFragment,
                    bundleOf("from_fun" to 1))
                return Unit
            }
            13 -> return BackPressCallback(15, fragment)
            // The current image group is set before navigating. Type 21 and any unlisted type do
            // the same with the second and third groups, passing from_type 2 and 3.
            15 -> { fragment.getViewModel().currentImageGroup = fragment.getViewModel().firstImageGroup; val nav = com.bumptech.glide.c_2.h(fragment)
                if (nav != null) NavigationHelper.navigate(nav, R.id.action_AlsaLorScanFragment_to_FCImagesFragment,
                    bundleOf("from_type" to 1, "from_fun" to 2)); return Unit }
            17 -> {
                val nav = com.bumptech.glide.c_2.h(fragment)
                if (nav != null) NavigationHelper.navigate(nav, R.id.action_AlsaLorScanFragment_to_FCDownloadFragment,
                    bundleOf("from_fun" to 1))
                return Unit
            }
            19 -> {
                val nav = com.bumptech.glide.c_2.h(fragment)
                if (nav != null) NavigationHelper.navigate(nav, R.id.action_AlsaLorScanFragment_to_FCEmptyDirFragment,
                    bundleOf("from_fun" to 2))
                return Unit
            }
            21 -> { fragment.getViewModel().currentImageGroup = fragment.getViewModel().secondImageGroup; val nav = com.bumptech.glide.c_2.h(fragment)
                if (nav != null) NavigationHelper.navigate(nav, R.id.action_AlsaLorScanFragment_to_FCImagesFragment,
                    bundleOf("from_type" to 2, "from_fun" to 2)); return Unit }
            9, 11, 14, 16, 18, 20, 22 -> {
                try {
                    // These types only refresh the fragment and return Unit.
                    fragment.refreshState()
                } catch (e: Exception) { }; return Unit
            }
            else -> { fragment.getViewModel().currentImageGroup = fragment.getViewModel().thirdImageGroup; val nav = com.bumptech.glide.c_2.h(fragment)
                if (nav != null) NavigationHelper.navigate(nav, R.id.action_AlsaLorScanFragment_to_FCImagesFragment,
                    bundleOf("from_type" to 3, "from_fun" to 1)); return Unit }
        }
    }
}
