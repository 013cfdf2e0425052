/*
 * Hosts the two-page main screen: a ViewPager holds a NewHomeFragment and a ProfileFragment, and
 * two bottom tabs share their selected state with it through selectTab. Before any view exists,
 * onCreate uses the stored entry count to decide between showing the notification permission
 * dialog on the first entry and navigating to the notify guide on the second. It also starts a
 * repeating guide timer when notifications are permitted. onCreateView builds and caches the
 * binding, while onViewCreated fills the page list once and wires the adapter, tab clicks, back
 * handling and the fragment_from result listener.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.home

import adapters.FragmentActionLambda
import adapters.HomeCardFactory
import adapters.HomePagerAdapter
import adapters.MainFragmentResultHandler
import adapters.PageSelectListener
import adapters.TabClickListener
import analytics.AnalyticsLogger
import analytics.GuideNotificationTask
import analytics.SystemUtils
import analytics.navigateSafe
import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener
import androidx.fragment.app.activityViewModels
import androidx.viewpager.widget.ViewPager
import databinding.MainFragmentBinding
import app.dialogs.NotificationPermissionDialog
import app.zenbebex.ActivityFinisher
import app.zenbebex.StorageViewModel
import app.ui.profile.ProfileFragment
import bundles.SafetyRepositoryHolder
import com.bumptech.glide.c_2
import com.facebook.appevents.g_2
import com.jallavan.junkfiles.mireria.junk.dradavo.App
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.home.home.NewHomeFragment
import androidx.core.content.ContextCompat as ColorCompat
import flags.DebugFlags
import settings.SettingsHolder
import views.ViewFinder
import java.util.Timer

class MainFragment : Fragment() {
    val TAG = "MainFragment"

    // 底部标签对应的页面（Pages of the bottom tabs）
    val fragments = ArrayList<Fragment>()

    /**
     * Built once in onCreateView and kept for the fragment's lifetime, so a recreated view reuses
     * the same root. It stays null until then, which makes selectTab do nothing.
     */
    var binding: MainFragmentBinding? = null

    companion object {
        /**
         * Read once when the companion is first touched; nothing here writes it back, so it keeps
         * the value stored at that moment.
         */
        var launchCount = App.appContext.run { SettingsHolder.prefs().launchCountPref }

        // 禁用返回键回调
        fun disableBackCallback(callback: OnBackPressedCallback) {
            // Disabling the callback lets the back dispatcher fall through to the next handler
            // before ActivityFinisher.finishActivities(false) runs.
            callback.isEnabled = false
            ActivityFinisher.finishActivities(false)
        }
    }

    //通知权限提示弹框
    val notificationDialog = lazy(HomeCardFactory.cardDialog)
    /**
     * Each of these is created by its HomeCardFactory initializer on the first .value read, so
     * nothing is built until a caller reads it.
     */
    val homeTabIcon = lazy(HomeCardFactory.cardMireRia)
    val proTabIcon = lazy(HomeCardFactory.cardMireRiaAlt)
    val homeTabLabel = lazy(HomeCardFactory.cardBatterySaver)
    val proTabLabel = lazy(HomeCardFactory.cardAlsaLor)
    val backPressCallback = lazy(HomeCardFactory.cardLargeFiles)

    /** The junk prompt shown when storage access is granted (the back handler's name). */
    val cacheCheckDialog get() = homeTabIcon

    // 更新底部标签的选中状态
    fun selectTab(tabIndex: Int) {
        // Index 0 selects the home icon and label and 1 selects the pro ones; any other index
        // clears all four.
        binding?.let { binding ->
            (binding.ivHome as ImageView).isSelected = tabIndex == 0
            (binding.tvHome as TextView).isSelected = tabIndex == 0
            (binding.ivPro as ImageView).isSelected = tabIndex == 1
            (binding.tvPro as TextView).isSelected = tabIndex == 1
        }
    }

    var startTime: Long = 0

    /**
     * Owned by this fragment: it is replaced in onCreate and cancelled in onDestroy, so no timer
     * thread outlives the fragment.
     */
    private var guideTimer: Timer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // runCatching swallows any failure from the permission check or the scheduling, so
        // onCreate still reaches the entry-count logic.
        runCatching {
            val notificationsEnabled =
                ColorCompat.checkSelfPermission(
                    App.appContext.run { SettingsHolder.context() },
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
            if (notificationsEnabled) {
                // 首次启动定时任务，10秒后执行，之后每5分钟执行一次
                guideTimer?.cancel()
                // Cancelling the old timer first keeps a repeated onCreate from stacking timers.
                // The first run comes after 10000 ms, then one every 5 * 60 * 1000 = 300000 ms.
                guideTimer = Timer().apply { schedule(GuideNotificationTask(0), 10000, 5 * 60 * 1000.toLong()) }
            }
        }
        // The stored count plus one numbers this entry: stored 0 gives 1 (dialog branch), stored 1
        // gives 2 (guide branch), and any other value takes neither branch.
        val enterAppTime = App.appContext.run { SettingsHolder.prefs().launchCountPref } + 1
        // First entry with the popup flag unset and notifications off. The flag is written before
        // show, so the popup is offered only once, even when show throws.
        if (enterAppTime == 1 && !SettingsHolder.prefs().notiPopShownFlag && !SystemUtils.areNotificationsEnabled(
                SettingsHolder.context()
            )
        ) {
            //第一次打开应用弹弹框
            SettingsHolder.prefs().notiPopShownFlag = true
            val dialog = notificationDialog.value as NotificationPermissionDialog
            val fragmentManager = parentFragmentManager
            try {
                // Showing a DialogFragment that is already added would throw, hence the isAdded
                // check; the event is logged only when show is attempted.
                if (!dialog.isAdded) {
                    AnalyticsLogger.logEvent("NOTI_PERM_POP")
                    dialog.show(fragmentManager, dialog.dialogTag)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (enterAppTime == 2 && !g_2.j() && !SystemUtils.isNotificationListenerEnabled(SettingsHolder.context())) {
            //第二次推送授权权限页面
            c_2.h(this)?.navigateSafe(
                R.id.action_NewHomeFragment_to_NotifyGuideFragment,
                SafetyRepositoryHolder.toBundle(
                    Pair("from_post", true)
                )
            )
        }
        // Written after both branches have read the old count, so the next entry sees this entry's
        // number.
        App.appContext.run { SettingsHolder.prefs().updateEnterAppTimes(enterAppTime) }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        if (this.binding == null) {
            val view = inflater.inflate(R.layout.fragment_main, container, false)
            // missingId follows each lookup so the exception names the first absent view; for
            // example, if home_vp is missing, the message carries its resource name.
            var missingId = R.id.fl_bottom_home
            val flBottomHome = ViewFinder.findChildViewById(R.id.fl_bottom_home, view) as FrameLayout?
            if (flBottomHome != null) {
                missingId = R.id.fl_bottom_pro
                val flBottomPro = ViewFinder.findChildViewById(R.id.fl_bottom_pro, view) as FrameLayout?
                if (flBottomPro != null) {
                    missingId = R.id.home_vp
                    val homeVp = ViewFinder.findChildViewById(R.id.home_vp, view) as ViewPager?
                    if (homeVp != null) {
                        missingId = R.id.iv_home
                        val ivHome = ViewFinder.findChildViewById(R.id.iv_home, view) as ImageView?
                        if (ivHome != null) {
                            missingId = R.id.iv_pro
                            val ivPro = ViewFinder.findChildViewById(R.id.iv_pro, view) as ImageView?
                            if (ivPro != null) {
                                missingId = R.id.ll_bottom
                                // ll_bottom must exist, but it is not kept in the binding.
                                if ((ViewFinder.findChildViewById(R.id.ll_bottom, view) as CardView?) != null) {
                                    missingId = R.id.tv_home
                                    val tvHome = ViewFinder.findChildViewById(R.id.tv_home, view) as TextView?
                                    if (tvHome != null) {
                                        missingId = R.id.tv_pro
                                        val tvPro = ViewFinder.findChildViewById(R.id.tv_pro, view) as TextView?
                                        if (tvPro != null) {
                                            // The inflated root must be a RelativeLayout, or this
                                            // cast throws.
                                            this.binding = MainFragmentBinding(
                                                view as RelativeLayout,
                                                flBottomHome,
                                                flBottomPro,
                                                homeVp,
                                                ivHome,
                                                ivPro,
                                                tvHome,
                                                tvPro,
                                                4
                                            )
                                            return this.binding?.root as RelativeLayout?
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // Later calls return the cached root instead of inflating again.
        return binding?.root as RelativeLayout?
    }

    /**
     * Created with the fragment rather than with its view, so both pages and the flags set on
     * homeFragment survive view recreation.
     */
    val homeFragment = NewHomeFragment()
    val listFragment = ProfileFragment()

    override fun onResume() {
        super.onResume()
        // Reset on every resume.
        DebugFlags.enabled = false
    }

    override fun onStart() {
        super.onStart()
        // The first-page flag is handed to the home page, logged, then cleared, so only the first
        // start after it was set sees true.
        val isFirstMainPage = App.appContext.run { SettingsHolder.prefs().firstMainPageFlag }
        homeFragment.firstPermissionCheck = isFirstMainPage
        if (isFirstMainPage) {
            AnalyticsLogger.logEvent("FIR_MAIN_PAGE")
        }
        SettingsHolder.prefs().firstMainPageFlag = false
        // Also cleared on every start.
        ViewFinder.fromAppInstalledAndFirstAutoRequest = false
    }

    override fun onStop() {
        super.onStop()
        // Set on every stop, so the home page holds these values when this fragment comes back.
        homeFragment.needsRefresh = true
        homeFragment.firstScan = false
    }

    override fun onDestroy() {
        // Stops the repeating guide task before the fragment goes away.
        guideTimer?.cancel()
        guideTimer = null
        super.onDestroy()
    }

    // 显示退出提示
    fun showExitToast() {
        // getString needs an attached fragment, hence the isAdded check; any failure while showing
        // the toast is dropped.
        if (isAdded) {
            try {
                Toast.makeText(
                    this.context, this.getString(R.string.toast_exit_app), Toast.LENGTH_SHORT
                ).show()
            } catch (e: Throwable) {
            }
        }
    }

    /**
     * Scoped to the activity, so every fragment in the same activity that uses activityViewModels
     * gets this same StorageViewModel.
     */
    val viewModel = activityViewModels<StorageViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 实现返回键主Fragment拦截优先
        val backPress by lazy(FragmentActionLambda(this, 0))
        // Tied to viewLifecycleOwner, the callback is removed when the view is destroyed and added
        // again with the next view, so callbacks do not pile up.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPress as OnBackPressedCallback)

        // The list outlives the view, so this setup runs only for the first view; refilling it
        // would add the same two fragments twice.
        if (fragments.isEmpty()) {
            AnalyticsLogger.logEvent("MAIN_PAGE")

            this.fragments.add(homeFragment)
            this.fragments.add(listFragment)

            // 默认选中第一个
            selectTab(0)

            // The child fragment manager owns the pages, keeping them nested under this fragment.
            val vpAdapter = HomePagerAdapter(childFragmentManager, 0)
            vpAdapter.fragments = fragments

            binding?.let { binding ->
                (binding.homeVp as ViewPager).apply {
                    adapter = vpAdapter
                    // The page listener and both tab listeners get the same binding and this
                    // fragment, so swipes and tab taps drive one shared tab state.
                    addOnPageChangeListener(PageSelectListener(binding, this@MainFragment))
                }
                (binding.flBottomHome as FrameLayout).setOnClickListener(TabClickListener(binding, this@MainFragment, 0))
                (binding.flBottomPro as FrameLayout).setOnClickListener(TabClickListener(binding, this@MainFragment, 1))
            }
        } else {
            fragments.size
        }

        //页面跳转指定解析
        parentFragmentManager.setFragmentResultListener(
            "fragment_from",
            this,
            FragmentResultListener(MainFragmentResultHandler(this, 0))
        )
    }
}
