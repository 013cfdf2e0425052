package com.jallavan.junkfiles.mireria.junk.dradavo.home.home

import adapters.FragmentActionLambda
import analytics.FileSizeFormatter
import analytics.SystemUtils
import analytics.navigateTo
import android.animation.ValueAnimator
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.os.StatFs
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import app.battery.DateRange
import app.dialogs.PrivacyInfoDialog
import app.dispatch.MultiHandler
import app.dispatch2.CallbackDispatcher
import app.dispatch2.ClickDispatcher
import app.dispatch2.HomeClickListener
import app.dispatch2.HomeDataLoader
import app.dispatch2.HomeDataRefresher
import app.dispatch2.HomePagerSetup
import app.dispatch2.HomeScanCallback
import app.dispatch2.NotifyBadgeLoader
import app.dispatch2.ProgressBinder
import app.dispatch2.ResultAnimatorListener
import app.dispatch2.delayedNoJunkRevealCoroutine
import app.dispatch2.delayedShowViewCoroutine
import app.dispatch2.showViewCoroutine
import app.view.binding.HomeBinding
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.c_2
import com.bumptech.glide.e_2
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import prefs.PrefsProvider
import settings.SettingsHolder
import views.ViewFinder

/**
 * The home tab of MainFragment: the junk status panel with the main button, the feature cards, the
 * notification-cleaner badge and the battery history pager. Each card opens its feature through
 * an action_NewHomeFragment_to_* id (HomeClickListener and ClickDispatcher).
 */
class NewHomeFragment : Fragment(), ViewPager.OnPageChangeListener {

    companion object {
        // Main button states. viewState starts at CHECKING until the first junk size arrives.
        const val STATE_CHECKING = 0
        const val STATE_JUNK = 1
        const val STATE_CLEAN = 2

        // HomeClickListener type of the WhatsApp card: any type it does not list opens the app
        // clean scan with SCAN_TYPE 1.
        const val TYPE_WHATSAPP = 15
    }

    var binding: HomeBinding? = null

    /**
     * Last junk size reported to HomeScanCallback. -1 means nothing reported yet, so the first
     * result, zero included, always counts as a change.
     */
    var junkSize: Long = -1L

    // Set by HomeScanCallback once a junk size (or null) has arrived.
    var zenbeBexDone = false

    // True until MainFragment.onStop, so only the first scan of a visit logs the FIR_ events.
    var firstScan = true

    // Set by MainFragment.onStart from the first-main-page preference.
    var firstPermissionCheck = false

    // Set by MainFragment.onStop; the junk size is reloaded on the next onResume.
    var needsRefresh = false

    // Set by HomeClickListener type 2 before it requests notification access.
    var notificationPending = false

    // Battery pager: HomePagerSetup sets firstPage to true and lastPage to 2 (today).
    var firstPage = true
    var lastPage = 2

    val junkState = STATE_JUNK
    var viewState = STATE_CHECKING

    /**
     * Receives the junk size (Long?) from the repository (HomeScanCallback kind 0); built once the
     * binding exists.
     */
    lateinit var cleanupTask: (Any?) -> Unit

    /**
     * Launches VdoActivity (HomeClickListener type 14); a RESULT_OK with from_type and space_save
     * opens the result screen (MultiHandler kind 1).
     */
    var permissionLauncher: ActivityResultLauncher<Intent>? = null

    // The virus notice shown before the first safety scan; its callback opens the scan.
    val privacyDialog by lazy(FragmentActionLambda(this, 3))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            MultiHandler(this, 1)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The binding is cached, so a later onCreateView returns the same root view.
        if (this.binding == null) {
            val view = inflater.inflate(R.layout.fragment_new_home, container, false)
            // missingId always holds the id being looked up, so the exception names the first
            // absent view.
            var missingId = 0
            val newBinding = run bind@{
                missingId = R.id.item_junk
                val itemOne = ViewFinder.findChildViewById(R.id.item_junk, view) as HomeItemView1? ?: return@bind null
                missingId = R.id.iv_battery_prev
                val iconOne = ViewFinder.findChildViewById(R.id.iv_battery_prev, view) as ImageView? ?: return@bind null
                missingId = R.id.tv_battery_date
                val labelOne = ViewFinder.findChildViewById(R.id.tv_battery_date, view) as TextView? ?: return@bind null
                missingId = R.id.iv_battery_next
                val iconTwo = ViewFinder.findChildViewById(R.id.iv_battery_next, view) as ImageView? ?: return@bind null
                missingId = R.id.lottie_home_top
                val animationOne = ViewFinder.findChildViewById(R.id.lottie_home_top, view) as LottieAnimationView? ?: return@bind null
                missingId = R.id.item_notify
                val itemTwo = ViewFinder.findChildViewById(R.id.item_notify, view) as HomeItemView2? ?: return@bind null
                missingId = R.id.rl_content
                val contentLayout = ViewFinder.findChildViewById(R.id.rl_content, view) as RelativeLayout? ?: return@bind null
                missingId = R.id.item_whatsapp
                val itemThree = ViewFinder.findChildViewById(R.id.item_whatsapp, view) as HomeItemView2? ?: return@bind null
                missingId = R.id.item_battery
                val itemFour = ViewFinder.findChildViewById(R.id.item_battery, view) as HomeItemView1? ?: return@bind null
                missingId = R.id.ll_junk_info
                val leftLayout = ViewFinder.findChildViewById(R.id.ll_junk_info, view) as LinearLayout? ?: return@bind null
                missingId = R.id.ll_battery_indicator
                val rightLayout = ViewFinder.findChildViewById(R.id.ll_battery_indicator, view) as LinearLayout? ?: return@bind null
                missingId = R.id.battery_pager
                val pager = ViewFinder.findChildViewById(R.id.battery_pager, view) as ViewPager? ?: return@bind null
                missingId = R.id.iv_clock
                val iconThree = ViewFinder.findChildViewById(R.id.iv_clock, view) as ImageView? ?: return@bind null
                missingId = R.id.iv_notify_access
                val iconFour = ViewFinder.findChildViewById(R.id.iv_notify_access, view) as ImageView? ?: return@bind null
                missingId = R.id.item_deep_clean
                val itemFive = ViewFinder.findChildViewById(R.id.item_deep_clean, view) as HomeItemView1? ?: return@bind null
                missingId = R.id.item_large_files
                val itemSix = ViewFinder.findChildViewById(R.id.item_large_files, view) as HomeItemView1? ?: return@bind null
                missingId = R.id.rl_banner
                val bannerLayout = ViewFinder.findChildViewById(R.id.rl_banner, view) as RelativeLayout? ?: return@bind null
                missingId = R.id.ll_main_button
                val bottomLayout = ViewFinder.findChildViewById(R.id.ll_main_button, view) as LinearLayout? ?: return@bind null
                missingId = R.id.lottie_result_start
                val animationTwo = ViewFinder.findChildViewById(R.id.lottie_result_start, view) as LottieAnimationView? ?: return@bind null
                missingId = R.id.lottie_result_loop
                val animationThree = ViewFinder.findChildViewById(R.id.lottie_result_loop, view) as LottieAnimationView? ?: return@bind null
                missingId = R.id.pb_storage
                val progressOne = ViewFinder.findChildViewById(R.id.pb_storage, view) as ProgressBar? ?: return@bind null
                missingId = R.id.tv_junk_size
                val textOne = ViewFinder.findChildViewById(R.id.tv_junk_size, view) as TextView? ?: return@bind null
                missingId = R.id.tv_junk_status
                val textTwo = ViewFinder.findChildViewById(R.id.tv_junk_status, view) as TextView? ?: return@bind null
                missingId = R.id.item_duplicate
                val itemSeven = ViewFinder.findChildViewById(R.id.item_duplicate, view) as HomeItemView2? ?: return@bind null
                missingId = R.id.item_photo_compress
                val itemEight = ViewFinder.findChildViewById(R.id.item_photo_compress, view) as HomeItemView2? ?: return@bind null
                missingId = R.id.tv_storage
                val textThree = ViewFinder.findChildViewById(R.id.tv_storage, view) as TextView? ?: return@bind null
                missingId = R.id.cl_top
                val constraintRoot = ViewFinder.findChildViewById(R.id.cl_top, view) as ConstraintLayout? ?: return@bind null
                missingId = R.id.item_screenshots
                val itemNine = ViewFinder.findChildViewById(R.id.item_screenshots, view) as HomeItemView1? ?: return@bind null
                missingId = R.id.home_scroll
                val scrollView = ViewFinder.findChildViewById(R.id.home_scroll, view) as NestedScrollView? ?: return@bind null
                missingId = R.id.item_video_compress
                val itemTen = ViewFinder.findChildViewById(R.id.item_video_compress, view) as HomeItemView2? ?: return@bind null
                missingId = R.id.item_similar
                val itemEleven = ViewFinder.findChildViewById(R.id.item_similar, view) as HomeItemView1? ?: return@bind null
                missingId = R.id.item_empty_folder
                val itemTwelve = ViewFinder.findChildViewById(R.id.item_empty_folder, view) as HomeItemView2? ?: return@bind null
                missingId = R.id.pb_memory
                val progressTwo = ViewFinder.findChildViewById(R.id.pb_memory, view) as ProgressBar? ?: return@bind null
                missingId = R.id.tv_memory
                val textFour = ViewFinder.findChildViewById(R.id.tv_memory, view) as TextView? ?: return@bind null
                missingId = R.id.tv_no_junk
                val textFive = ViewFinder.findChildViewById(R.id.tv_no_junk, view) as TextView? ?: return@bind null
                missingId = R.id.ll_battery_header
                val footerLayout = ViewFinder.findChildViewById(R.id.ll_battery_header, view) as LinearLayout? ?: return@bind null
                missingId = R.id.tv_main_button
                val textSix = ViewFinder.findChildViewById(R.id.tv_main_button, view) as TextView? ?: return@bind null
                missingId = R.id.tv_battery_title
                val textSeven = ViewFinder.findChildViewById(R.id.tv_battery_title, view) as TextView? ?: return@bind null
                missingId = R.id.lottie_main_button
                val animationFour = ViewFinder.findChildViewById(R.id.lottie_main_button, view) as LottieAnimationView? ?: return@bind null
                missingId = R.id.item_speed_test
                val itemThirteen = ViewFinder.findChildViewById(R.id.item_speed_test, view) as HomeItemView2? ?: return@bind null
                missingId = R.id.item_safety
                val itemFourteen = ViewFinder.findChildViewById(R.id.item_safety, view) as HomeItemView2? ?: return@bind null
                // Argument order follows HomeBinding's constructor, not its field order.
                HomeBinding(
                    view as RelativeLayout,
                    itemOne,
                    iconOne,
                    labelOne,
                    iconTwo,
                    animationOne,
                    itemTwo,
                    contentLayout,
                    itemThree,
                    itemFour,
                    leftLayout,
                    rightLayout,
                    pager,
                    iconThree,
                    iconFour,
                    itemFive,
                    itemSix,
                    bannerLayout,
                    bottomLayout,
                    animationTwo,
                    animationThree,
                    progressOne,
                    textOne,
                    textTwo,
                    itemSeven,
                    itemEight,
                    textThree,
                    constraintRoot,
                    itemNine,
                    scrollView,
                    itemTen,
                    itemEleven,
                    itemTwelve,
                    progressTwo,
                    textFour,
                    textFive,
                    footerLayout,
                    textSix,
                    textSeven,
                    animationFour,
                    itemThirteen,
                    itemFourteen
                )
            }
            if (newBinding == null) {
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            this.binding = newBinding
            // The junk size callback writes the tip into the junk card of this binding.
            cleanupTask = HomeScanCallback(this, newBinding, requireContext().applicationContext, 0)
            // First load of the junk size; later loads run from onResume after MainFragment.onStop.
            lifecycleScope.launch(Dispatchers.IO) {
                HomeDataLoader(this@NewHomeFragment).load()
            }
        }
        return binding?.root as RelativeLayout?
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return

        // Feature cards; each HomeClickListener type opens the feature named in its branch.
        b.itemOne.setOnItemClickListener(HomeClickListener(this, 12))
        b.itemFive.setOnItemClickListener(HomeClickListener(this, 4))
        b.itemSix.setOnItemClickListener(HomeClickListener(this, 0))
        b.itemNine.setOnItemClickListener(HomeClickListener(this, 3))
        b.itemEleven.setOnItemClickListener(HomeClickListener(this, 7))
        b.itemFour.setOnItemClickListener(ClickDispatcher(1, b.itemFour, this))
        b.itemTwo.setOnItemClickListener(ClickDispatcher(0, b.itemTwo, this))
        b.itemThree.setOnItemClickListener(HomeClickListener(this, TYPE_WHATSAPP))
        b.itemSeven.setOnItemClickListener(HomeClickListener(this, 6))
        b.itemEight.setOnItemClickListener(HomeClickListener(this, 10))
        b.itemTen.setOnItemClickListener(HomeClickListener(this, 14))
        b.itemTwelve.setOnItemClickListener(HomeClickListener(this, 11))
        b.itemThirteen.setOnItemClickListener(HomeClickListener(this, 5))
        b.itemFourteen.setOnItemClickListener { openSafetyScan() }
        b.iconThree.setOnClickListener(HomeClickListener(this, 1))
        b.iconFour.setOnClickListener(HomeClickListener(this, 2))

        // Notification cleaner: the red dot stays until the card is first opened; the badge
        // follows the number of collected notifications.
        b.itemTwo.binding.redDot.visibility =
            if (SettingsHolder.prefs().showNotifyBadge) View.VISIBLE else View.GONE
        viewLifecycleOwner.lifecycleScope.launch {
            NotifyBadgeLoader(b.itemTwo, this@NewHomeFragment).load()
        }

        // Battery history pager (before yesterday, yesterday, today).
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            HomePagerSetup(this@NewHomeFragment).invoke(this)
        }

        // The scroll hint is cleared after the first scroll of more than 5dp.
        if (PrefsProvider.getPrefs().showScrollHint) {
            b.scrollView.setOnScrollChangeListener(CallbackDispatcher(0, this, b))
        }

        b.animationFour.setAnimation("btn_anim.json")
        b.animationFour.repeatCount = ValueAnimator.INFINITE
        b.animationFour.playAnimation()
        // The clean state's check mark: the start animation hands over to the looping one.
        b.animationThree.setAnimation("ok.json")
        refreshState()
        updateUsage()
    }

    override fun onResume() {
        super.onResume()
        if (needsRefresh) {
            needsRefresh = false
            lifecycleScope.launch(Dispatchers.IO) {
                HomeDataRefresher(this@NewHomeFragment).load()
            }
            updateUsage()
        }
        // Back from the notification access request: open the cleaner once access is granted.
        if (notificationPending) {
            notificationPending = false
            if (SystemUtils.isNotificationListenerEnabled(requireContext())) {
                c_2.h(this)?.navigateTo(R.id.action_NewHomeFragment_to_NotifyFragment)
            }
        }
    }

    /**
     * Shows the junk size or the clean state on the status panel and sets the main button.
     * Called by HomeScanCallback whenever the junk size changes.
     */
    fun refreshState() {
        val b = binding ?: return
        if (!isAdded) return
        val oldState = viewState
        if (!zenbeBexDone) {
            viewState = STATE_CHECKING
            b.textOne.text = getString(R.string.home_junk_size_unknown)
            b.textTwo.text = getString(R.string.scanning_junk)
            b.textSix.text = getString(R.string.scan)
            b.bottomLayout.setOnClickListener(HomeClickListener(this, 8))
        } else if (junkSize > 0L) {
            viewState = STATE_JUNK
            val volumeInfo = FileSizeFormatter.format(junkSize)
            b.textOne.text = String.format("%.1f %s", volumeInfo.size.toDouble(), volumeInfo.unit)
            b.textTwo.text = getString(R.string.home_junk_found)
            b.textSix.text = getString(R.string.junk_clean_btn)
            b.bottomLayout.setOnClickListener(HomeClickListener(this, 13))
        } else {
            viewState = STATE_CLEAN
            b.textSix.text = getString(R.string.scan)
            b.bottomLayout.setOnClickListener(HomeClickListener(this, 9))
        }
        if (oldState == viewState) return
        when (viewState) {
            STATE_JUNK -> {
                b.noJunk.isGone = true
                b.animationTwo.isGone = true
                b.animationThree.isGone = true
                showViewCoroutine(b.leftLayout, this, scaleAnimation())
            }
            STATE_CLEAN -> {
                // The check mark plays once, then loops; the "no junk" text replaces the junk
                // size after 1.5 s.
                b.animationTwo.visibility = View.VISIBLE
                b.animationTwo.setAnimation("ok.json")
                b.animationTwo.addAnimatorListener(ResultAnimatorListener(b, 0))
                b.animationTwo.playAnimation()
                viewLifecycleOwner.lifecycleScope.launch {
                    delayedNoJunkRevealCoroutine(b, this@NewHomeFragment, scaleAnimation())
                }
            }
            else -> {
                b.noJunk.isGone = true
                viewLifecycleOwner.lifecycleScope.launch {
                    delayedShowViewCoroutine(b.leftLayout, this@NewHomeFragment, scaleAnimation())
                }
            }
        }
    }

    // Storage and memory use on the status panel, counted up from 0 on the two progress bars; the
    // cache total the quit prompt and the result's exit dialog read (totalSizeJob).
    private fun updateUsage() {
        val b = binding ?: return
        val context = context ?: return
        viewLifecycleOwner.lifecycleScope.launch { app.zenbebex.totalSizeJob(this, androidx.lifecycle.ViewModelProvider(requireActivity())[app.zenbebex.StorageViewModel::class.java]) }
        runCatching {
            val stat = StatFs(Environment.getDataDirectory().path)
            val storagePercent = if (stat.totalBytes > 0L) {
                ((stat.totalBytes - stat.availableBytes) * 100L / stat.totalBytes).toInt()
            } else {
                0
            }
            val memoryInfo = ActivityManager.MemoryInfo()
            (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(memoryInfo)
            val memoryPercent = if (memoryInfo.totalMem > 0L) {
                ((memoryInfo.totalMem - memoryInfo.availMem) * 100L / memoryInfo.totalMem).toInt()
            } else {
                0
            }
            b.textThree.text = getString(R.string.home_storage_used, storagePercent)
            b.textFour.text = getString(R.string.home_memory_used, memoryPercent)
            animateProgress(storagePercent, ProgressBinder(b, 0))
            animateProgress(memoryPercent, ProgressBinder(b, 1))
        }
    }

    private fun animateProgress(percent: Int, binder: ProgressBinder) {
        ValueAnimator.ofInt(0, percent).apply {
            duration = 800L
            addUpdateListener { binder.invoke(it.animatedValue as Int) }
            start()
        }
    }

    private fun scaleAnimation(): Animation =
        ScaleAnimation(
            0.6f, 1f, 0.6f, 1f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply { duration = 300L }

    // Plays the given reveal animation on a view that the caller has just made visible.
    fun revealView(animation: Animation, view: View) {
        view.clearAnimation()
        view.startAnimation(animation)
    }

    // The main button in the checking and clean states; HomeClickListener types 8 and 9 end here.
    fun onMainButtonClick() {
        openZenbeBex()
    }

    // Junk scan (ZenbeBexFragment).
    fun openZenbeBex() {
        c_2.h(this)?.navigateTo(R.id.action_NewHomeFragment_to_JunkFragment)
    }

    fun openLargeFiles() {
        c_2.h(this)?.navigateTo(R.id.action_NewHomeFragment_to_LargeFilesScanFragment)
    }

    fun openAlsaLorScan() {
        c_2.h(this)?.navigateTo(R.id.action_NewHomeFragment_to_AlsaLorScanFragment)
    }

    /**
     * The first safety scan goes through the virus notice; its callback sets
     * previousAccessPrivateSpace and navigates, so later clicks navigate directly.
     */
    fun openSafetyScan() {
        if (SettingsHolder.prefs().previousAccessPrivateSpace) {
            c_2.h(this)?.navigateTo(R.id.action_NewHomeFragment_to_SafetyScanFragment)
            return
        }
        val dialog = privacyDialog as PrivacyInfoDialog
        try {
            if (!dialog.isAdded) {
                dialog.show(childFragmentManager, "PrivacyInfoDialog")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    /**
     * Moves the enabled indicator dot from lastPage to the selected page and shows the page's date.
     */
    override fun onPageSelected(position: Int) {
        val b = binding ?: return
        firstPage = false
        b.rightLayout.getChildAt(lastPage)?.isEnabled = false
        b.rightLayout.getChildAt(position)?.isEnabled = true
        lastPage = position
        b.iconOne.alpha = if (position == 0) 0.3f else 1f
        b.iconTwo.alpha = if (position == 2) 0.3f else 1f
        runCatching {
            b.labelOne.text = when (position) {
                0 -> e_2.m(DateRange.BEFORE_YESTERDAY)
                1 -> e_2.m(DateRange.YESTERDAY)
                else -> e_2.n()
            }
        }
    }
}
