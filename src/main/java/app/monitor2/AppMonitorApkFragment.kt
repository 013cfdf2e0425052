/*
 * Shows APK files found on external storage in an expandable list and lets the user delete the
 * checked ones. onCreateView builds the j_2 binding by hand, looking up each required view by ID.
 * onViewCreated attaches the adapter and click listeners, then either starts the loading animation
 * when storage access is held or shows the no-permission panel. Results arrive through the shared
 * StorageViewModel's oldFilesLive and go to onScanResult, while updateDeleteButton mirrors the
 * current selection on the delete button. The binding is cleared and uiScope is cancelled when the
 * view is destroyed.
 */
package app.monitor2

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import analytics.AnalyticsLogger
import analytics.FileSizeFormatter
import analytics.setLottieAnimation
import app.zenbebex.StoragePermissionFragment
import app.zenbebex.StorageViewModel
import app.monitor.ApkUiModel
import app.monitor.AppMonitorAdapter
import views.ViewFinder
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.j_2
import app.dispatch2.ClickDispatcher
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import java.io.File
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

class AppMonitorApkFragment : StoragePermissionFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; every use goes through binding?. so
     * late calls do nothing. Its one-letter fields are read through casts, so each cast must match
     * the view that field actually holds.
     */
    internal var binding: j_2? = null
    /**
     * Scoped to the activity, so any fragment of the same activity that asks for StorageViewModel
     * sees the same instance and the same LiveData.
     */
    internal val viewModel by activityViewModels<StorageViewModel>()
    /**
     * Created once with the fragment and cancelled in onDestroyView.
     */
    internal val uiScope = MainScope()
    /**
     * Built on first access, which is the setAdapter call in onViewCreated.
     */
    internal val adapter by lazy { createAdapter() }
    /**
     * Held as a Lazy object rather than a delegate, so callers read .value and can test
     * isInitialized() before touching the dialog.
     */
    internal val tipsAdapter = lazy { createDeleteDialog() }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The inflated root must be a RelativeLayout, or the cast when the binding is built throws
        // ClassCastException.
        val root = inflater.inflate(R.layout.fragment_app_monitor_apks, container, false)
        // missingId is set just before each lookup, so a null result leaves it naming that view.
        // For example, if only tips_ll is absent, every earlier check passes and the exception
        // names tips_ll.
        var missingId = R.id.delete_btn
        val deleteBtn = ViewFinder.findChildViewById(R.id.delete_btn, root) as TextView?
        if (deleteBtn != null) {
            missingId = R.id.expandable_list_view
            val expandableListView =
                ViewFinder.findChildViewById(R.id.expandable_list_view, root) as ExpandableListView?
            if (expandableListView != null) {
                missingId = R.id.iv_tips_close
                val ivTipsClose = ViewFinder.findChildViewById(R.id.iv_tips_close, root) as ImageView?
                if (ivTipsClose != null) {
                    missingId = R.id.loading
                    val loading = ViewFinder.findChildViewById(R.id.loading, root) as LottieAnimationView?
                    if (loading != null) {
                        missingId = R.id.lottie_view
                        val lottieView =
                            ViewFinder.findChildViewById(R.id.lottie_view, root) as LottieAnimationView?
                        if (lottieView != null) {
                            missingId = R.id.no_data_view
                            val noDataView =
                                ViewFinder.findChildViewById(R.id.no_data_view, root) as LinearLayout?
                            if (noDataView != null) {
                                missingId = R.id.no_perm_view
                                val noPermView =
                                    ViewFinder.findChildViewById(R.id.no_perm_view, root) as LinearLayout?
                                if (noPermView != null) {
                                    missingId = R.id.require_btn
                                    val requireBtn =
                                        ViewFinder.findChildViewById(R.id.require_btn, root) as Button?
                                    if (requireBtn != null) {
                                        missingId = R.id.tips_ll
                                        val tipsLayout =
                                            ViewFinder.findChildViewById(R.id.tips_ll, root) as LinearLayout?
                                        if (tipsLayout != null) {
                                            binding = j_2(
                                                root as RelativeLayout, deleteBtn, expandableListView,
                                                ivTipsClose, loading, lottieView, noDataView, noPermView,
                                                requireBtn, tipsLayout, 2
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
        // Reached only when some lookup returned null; the message resolves missingId to its
        // resource name.
        throw NullPointerException(
            "Missing required view with ID: " + root.resources.getResourceName(missingId)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding views after they are destroyed.
        binding = null
        // Stops any coroutines still running in uiScope along with the view.
        uiScope.cancel()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Skipped entirely if the binding was never built.
        binding?.run {
            (d as ExpandableListView).setAdapter(adapter)
            // Delete asks for confirmation first; the dialog's confirm runs deleteSelected.
            (c as TextView).setOnClickListener(deleteClickListener())
            (e as ImageView).setOnClickListener(hideHeaderTipsListener())
            // Grant asks for storage access, then scans external storage for APK files.
            (j as Button).setOnClickListener(ClickDispatcher(15, this@AppMonitorApkFragment, this))
            val context = requireContext()
            // From API 30, all-files access decides; earlier versions check the
            // WRITE_EXTERNAL_STORAGE runtime grant instead.
            val hasStoragePermission = if (Build.VERSION.SDK_INT >= 30) {
                Environment.isExternalStorageManager()
            } else {
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            }
            if (hasStoragePermission) {
                // With access held, the loading animation stays visible until scan results arrive
                // through oldFilesLive.
                startLoadingAnimation()
            } else {
                AnalyticsLogger.logEvent("AM_APK_NOPERM")
                // Without access, the delete button, the list and the h panel are hidden and the i
                // panel is shown, so only the grant prompt remains.
                binding?.run {
                    (c as TextView).visibility = View.GONE
                    (d as ExpandableListView).visibility = View.GONE
                    (h as LinearLayout).visibility = View.GONE
                    (i as LinearLayout).visibility = View.VISIBLE
                }
            }
        }
        // The scan page posts installed and file APKs as one pair; a grant here posts it again.
        viewModel.oldFilesLive.observe(viewLifecycleOwner) { result ->
            onScanResult(result)
        }
    }

    companion object {
        /**
         * Walks the tree depth first and calls block only for non-directories, so empty
         * directories yield nothing. For a containing file x and subdirectory b with file y, block
         * gets x and y in the order listFiles returns them.
         */
        fun File.forEachFile(block: (File) -> Unit) {
            if (isDirectory) {
                // listFiles returns null for an unreadable directory or an I/O error; the safe
                // call skips that branch without failing.
                listFiles()?.forEach {
                    it.forEachFile(block)
                }
            } else {
                block(this)
            }
        }

        /**
         * Maps each entry and appends the non-null results to destination, then returns that same
         * list. For example, with {1→"a", 2→"b"} and a transform that returns null for key 2, only
         * the result for key 1 is added.
         */
        inline fun <K, V, R> Map<out K, V>.forEachMap(
            destination: MutableList<R>,
            transform: (K, V) -> R?
        ): MutableList<R> {
            forEach {
                // return@forEach ends only this entry's lambda, so a null transform result skips
                // the entry and iteration goes on.
                destination.add(transform(it.key, it.value) ?: return@forEach)
            }
            return destination
        }
    }

    /**
     * Enables the button when at least one item is checked, or disables it when none is, and keeps
     * the label and button animation in step with that.
     */
    internal fun updateDeleteButton(containers: List<ApkUiModel>) {
        binding?.run {
            val lottieView = g as LottieAnimationView
            val btn = c as TextView
            if (containers.any { it.checked }) {
                btn.isEnabled = true
                btn.setBackgroundResource(R.drawable.ic_new_ui_btn_enable_bg)
                val checkedItems = containers.filter { it.checked }
                // Total of the checked APK sizes; two checked files of 3 MB and 2 MB give a 5 MB
                // total, which is formatted into the label.
                val checkedSize = checkedItems.sumOf { it.data.apkSize }
                btn.text = getString(
                    R.string.app_monitor_apk_delete_enable,
                    FileSizeFormatter.format(checkedSize).toString()
                )
                lottieView.setLottieAnimation("btn_anim.json", -1)
                lottieView.visibility = View.VISIBLE
            } else {
                btn.isEnabled = false
                btn.setBackgroundResource(R.drawable.ic_new_ui_btn_disable_bg)
                btn.text = getString(R.string.app_monitor_apk_delete_disable)
                // Stops the button animation before hiding it, so it does not keep running while
                // invisible.
                lottieView.cancelAnimation()
                lottieView.visibility = View.GONE
            }
        }
    }

    /**
     * Safe calls make this a no-op after the view is destroyed.
     */
    internal fun startLoadingAnimation() {
        (binding?.f as LottieAnimationView?)?.visibility = View.VISIBLE
        (binding?.f as LottieAnimationView?)?.playAnimation()
    }
}
