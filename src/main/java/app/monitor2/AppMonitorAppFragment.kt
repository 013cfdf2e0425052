/*
 * Lists installed apps in a RecyclerView and uninstalls the ones the user checks. The uninstall
 * button records each checked app's path in AppMonitorSp, then starts its uninstall. If a path is
 * still recorded when the callback runs, that app is treated as failed; otherwise its name is kept
 * and needsReload is set. On the next onResume the usage list is reloaded, and a shrinking count
 * counts as success. Any paths still recorded when usageLive posts new data are logged as failures
 * and cleared, and updateUninstallButton refreshes the button from that data.
 */
package app.monitor2

import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsLogger
import analytics.FileSizeFormatter
import analytics.SystemUtils
import analytics.setLottieAnimation
import app.zenbebex.StorageViewModel
import app.zenbebex.StoragePermissionFragment
import app.monitor.AppUiModel
import app.monitor.AppMonitorAppAdapter
import app.compat.ItemPanelBinding
import app.lists.MultiActionLambda
import app.mireria.scan.SpacingItemDecoration
import views.ViewFinder
import com.airbnb.lottie.LottieAnimationView
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AppMonitorAppFragment : StoragePermissionFragment() {
    /**
     * Non-null only while the view exists. The code reads b as the loading animation, c as the
     * button animation, f as the RecyclerView and g as the uninstall button.
     */
    internal var binding: ItemPanelBinding? = null
    /**
     * Shared with the activity, so usageLive here is the same LiveData that other fragments of
     * that activity see.
     */
    private val viewModel by activityViewModels<StorageViewModel>()
    /**
     * Cancelled in onDestroy, not onDestroyView, so it outlives view recreation; coroutines
     * launched here reach views only through binding?.
     */
    private val scope = MainScope()
    internal val appAdapter by lazy {
        adapters.FragmentActionLambda(this, 19).invoke() as AppMonitorAppAdapter
    }
    /**
     * Set by the uninstall callback after a success and consumed once in onResume.
     */
    private var needsReload = false
    /**
     * Display name of the last app that left the cleaning list, used in the success toast and
     * reset after each reload.
     */
    private var pendingPackageName: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The root must be a RelativeLayout for the binding cast to succeed.
        val root = inflater.inflate(R.layout.fragment_app_monitor_apps, container, false)
        // Set before each lookup, so the thrown message names the first view that is absent.
        var missingId = R.id.loading
        val loading = ViewFinder.findChildViewById(R.id.loading, root) as LottieAnimationView?
        if (loading != null) {
            missingId = R.id.lottie_view
            val lottieView = ViewFinder.findChildViewById(R.id.lottie_view, root) as LottieAnimationView?
            if (lottieView != null) {
                missingId = R.id.name_tv
                val nameTv = ViewFinder.findChildViewById(R.id.name_tv, root) as TextView?
                if (nameTv != null) {
                    missingId = R.id.no_data_view
                    val noDataView = ViewFinder.findChildViewById(R.id.no_data_view, root) as LinearLayout?
                    if (noDataView != null) {
                        missingId = R.id.recyclerView
                        val recyclerView =
                            ViewFinder.findChildViewById(R.id.recyclerView, root) as RecyclerView?
                        if (recyclerView != null) {
                            missingId = R.id.total_rl
                            // total_rl must exist even though it is not passed into the binding.
                            if ((ViewFinder.findChildViewById(R.id.total_rl, root) as RelativeLayout?) != null) {
                                missingId = R.id.uninstall_btn
                                val uninstallBtn =
                                    ViewFinder.findChildViewById(R.id.uninstall_btn, root) as TextView?
                                if (uninstallBtn != null) {
                                    binding = ItemPanelBinding(
                                        root as RelativeLayout, loading, lottieView, nameTv,
                                        noDataView, recyclerView, uninstallBtn
                                    )
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + root.resources.getResourceName(missingId)
        )
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Returns early unless an uninstall was reported since the last resume.
        if (!needsReload) {
            return
        }
        // Cleared before the coroutine starts, so a second resume during the reload does not
        // launch another one.
        needsReload = false
        scope.launch {
            binding?.run {
                (b as LottieAnimationView?)?.visibility = View.VISIBLE
                (b as LottieAnimationView?)?.playAnimation()
            }
            withContext(Dispatchers.IO) {
                // Compares the usage list size before and after the reload; for example, 40
                // entries before and 39 after counts as a successful uninstall.
                val first = viewModel.usageLive.value?.size ?: 0
                // loadAppUsage is called on the main thread, while the counts are read from the IO
                // context.
                withContext(Dispatchers.Main) { viewModel.loadAppUsage { } }
                val second = viewModel.usageLive.value?.size ?: 0
                if (first > second) {
                    AnalyticsLogger.logEvent("AM_UNINS_SUC")
                    val app = requireContext().getString(R.string.app_uninstall_suc, pendingPackageName)
                    // Toasts need a thread with a Looper
                    withContext(Dispatchers.Main) {
                        Toast.makeText(requireContext(), app, Toast.LENGTH_SHORT).show()
                    }
                }
                // Cleared whether or not the count dropped, so a stale name cannot show in a later
                // toast.
                pendingPackageName = ""
            }
            // Hides the loading animation after the reload, with or without a success toast.
            binding?.run {
                (b as LottieAnimationView?)?.visibility = View.GONE
                (b as LottieAnimationView?)?.pauseAnimation()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsLogger.logEvent("AM_APP_PAGE")
        binding?.run {
            val thumbDrawable =
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_fast_thumb) as StateListDrawable
            val lineDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_fast_line)

            // Adds a fixed spacing decoration between rows.
            val itemDecoration = SpacingItemDecoration(1)
            val recyclerView = f as RecyclerView
            recyclerView.addItemDecoration(itemDecoration)
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.adapter = appAdapter

            (g as TextView).setOnClickListener {
                // Each checked app's uninstall is started in turn inside one coroutine; the
                // callbacks decide success or failure one app at a time.
                scope.launch {
                    appAdapter.currentList.let { container ->
                        container.forEach { info ->
                            if (info.checked) {
                                val cleanedMonitorModel = info.data
                                // The path is recorded before the uninstall starts, so a recorded
                                // path marks an attempt whose outcome is not yet known.
                                AppMonitorSp.addCleaningPath(cleanedMonitorModel.path)
                                cleanedMonitorModel.unInstall(requireActivity(), 1) {
                                    val cleaningPath = AppMonitorSp.forEachCleaningPath()
                                    // A path still recorded when the callback runs means the
                                    // uninstall did not complete, so the user is told and the path
                                    // is removed.
                                    if (cleaningPath.any { it == cleanedMonitorModel.path }) {
                                        Toast.makeText(
                                            requireContext(), R.string.app_uninstall_failed,
                                            Toast.LENGTH_SHORT
                                        ).show()
                                        AnalyticsLogger.logEvent("AM_UNINS_FAIL")
                                        AppMonitorSp.removeCleaningPath(cleanedMonitorModel.path)
                                    } else {
                                        pendingPackageName = cleanedMonitorModel.displayName
                                        // Defers the reload to onResume, which runs when this
                                        // screen returns to the foreground.
                                        needsReload = true
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Paths still recorded when new usage data arrives are attempts that never reported
        // success; they are logged together with their count and then cleared.
        viewModel.usageLive.observe(viewLifecycleOwner) { result ->
            val cleaningPaths = AppMonitorSp.forEachCleaningPath()
            if (cleaningPaths.isNotEmpty()) {
                AnalyticsLogger.logEvent(
                    "AM_UNINS_FAIL",
                    "size" to cleaningPaths.size.toString()
                )
                AppMonitorSp.clearCleaningPath()
            }
            MultiActionLambda(this@AppMonitorAppFragment, 1).invoke(result)
            updateUninstallButton(result)
        }
    }

    /**
     * Enables the button and starts its animation when any app is checked, or disables it and
     * stops the animation when none is.
     */
    internal fun updateUninstallButton(containers: List<AppUiModel>) {
        binding?.run {
            val lottieView = c as LottieAnimationView
            val uninstallBtn = g as TextView
            if (containers.any { it.checked }) {
                uninstallBtn.isEnabled = true
                uninstallBtn.setBackgroundResource(R.drawable.ic_new_ui_btn_enable_bg)
                val checkedItems = containers.filter { it.checked }
                // Sum of the checked apps' sizes, shown in the label only when size data is
                // available.
                val checkedSize = checkedItems.sumOf {
                    it.data.size
                }
                val context = this@AppMonitorAppFragment.context
                // The size appears only when SystemUtils.getUsageAccessState reports 1; otherwise
                // the label has no size even though apps are checked.
                if (context != null && SystemUtils.getUsageAccessState(context) == 1) {
                    uninstallBtn.text = getString(
                        R.string.app_monitor_app_uninstall_size,
                        FileSizeFormatter.format(checkedSize).toString()
                    )
                } else {
                    uninstallBtn.text = getString(R.string.app_monitor_app_uninstall)
                }
                lottieView.setLottieAnimation("btn_anim.json", -1)
                lottieView.visibility = View.VISIBLE
            } else {
                uninstallBtn.isEnabled = false
                uninstallBtn.setBackgroundResource(R.drawable.ic_new_ui_btn_disable_bg)
                uninstallBtn.text = getString(R.string.app_monitor_app_uninstall)
                lottieView.cancelAnimation()
                lottieView.visibility = View.GONE
            }
        }
    }


}
