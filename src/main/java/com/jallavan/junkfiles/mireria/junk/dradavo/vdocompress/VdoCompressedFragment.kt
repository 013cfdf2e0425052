/*
 * Shows the result of compressing videos: a preview player, a list of items, and a button whose
 * label and tip depend on how many items succeeded. onCreateView binds the inflated views into a
 * VdoCompressedBinding. onViewCreated wires the listeners, the adapter and a back callback, then
 * launches a refresh coroutine that feeds the item list to the companion's update functions.
 * Playback moves between the player, paused and failed view states. All of them reach views only
 * through the nullable binding, so they do nothing before onCreateView has succeeded. playVideo
 * chooses between the player and the failed state from currentItem.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.vdocompress

import android.os.Bundle
import android.os.StrictMode
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.VideoView

import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.dispatch2.ClickDispatcher
import app.ui.actions.FragmentActionLambda
import app.zenbebex.StoragePermissionFragment
import app.mireria.scan.FragmentLazyProvider
import app.dratelix.VdoCompressItem
import app.dratelix.VdoCompressedAdapter
import dratelix.VdoCompressedClickListener
import dratelix.VdoCompressedCompletionListener
import dratelix.VdoCompressedLambda
import app.dratelix.VdoCompressedRefreshLambda
import app.dratelix.VdoViewModel
import app.view.binding.VdoCompressedBinding

import analytics.AnalyticsLogger
import analytics.FileSizeFormatter
import analytics.NavigationHelper

import com.airbnb.lottie.LottieAnimationView
import com.facebook.appevents.i
import com.jallavan.junkfiles.mireria.junk.dradavo.AppToolbar
import com.jallavan.junkfiles.mireria.junk.dradavo.R

import views.ViewFinder

import kotlin.jvm.internal.Reflection

import coroutines.CoroutineLauncher

import lazyutil.LazyFactory

/**
 * Holds currentItem and the playback flags as state shared between the companion functions and the
 * listeners, which are all handed this fragment.
 */
class VdoCompressedFragment : StoragePermissionFragment() {

    /**
     * Stays null until onCreateView finds every required view; each later access uses ?. so calls
     * made before then are no-ops.
     */
    @JvmField
    var binding: VdoCompressedBinding? = null
    /**
     * The item the preview works on: playVideo reads its isSuccess and compressed path, and
     * showPlayer reads its normal duration.
     */
    @JvmField
    var currentItem: VdoCompressItem? = null
    val viewModel: VdoViewModel by i.e(
        this,
        VdoViewModel::class,
        FragmentLazyProvider(16, this),
        FragmentLazyProvider(17, this)
    )
    /**
     * Starts true, and playVideo sets it to true again before loading a video.
     */
    var isPlaying = true
    /**
     * Built by the lambda with index 1 and read through getAdapter.
     */
    val adapterLazy = LazyFactory.create(VdoCompressedLambda(this, 1))
    val previewHelper = LazyFactory.create(VdoCompressedLambda(this, 0))

    /**
     * Hides the control layer, shows the video view and then either resumes or starts it by
     * comparing the current position with the item's duration. With no item the duration falls
     * back to 0, so position 0 >= 0 takes resume(); at 5000 of a 60000 duration, start() is
     * called.
     */
    fun showPlayer() {

        // 1. 读取当前播放进度（毫秒）
        val currentProgress: Int = binding?.actionView?.currentPosition ?: 0

        // 2. 读取总时长（毫秒）
        val duration: Long = currentItem?.normal?.duration ?: 0L

        // 3. 隐藏播放控制层
        binding?.contentLayout?.visibility = View.GONE

        // 4. 显示播放相关视图，隐藏失败提示
        binding?.iconView?.visibility = View.VISIBLE
        binding?.primaryView?.visibility = View.VISIBLE
        binding?.bodyView?.visibility = View.GONE
        binding?.actionView?.visibility = View.VISIBLE

        // 5. 获取焦点
        binding?.actionView?.requestFocus()

        // 6. 播放逻辑
        if (currentProgress >= duration) {
            // 已播放到末尾时恢复播放
            binding?.actionView?.resume()
        } else {
            // 从上次的位置继续播放
            binding?.actionView?.start()
        }
    }

    fun getAdapter(): VdoCompressedAdapter {
        return adapterLazy.getValue() as VdoCompressedAdapter
    }

    /**
     * Unlike showPlayer this leaves the video view's own visibility as it was, so only the overlay
     * and the icons change before pause().
     */
    fun showPausedState() {

        // 隐藏失败提示
        binding?.bodyView?.visibility = View.GONE

        // 显示播放控制层
        binding?.contentLayout?.visibility = View.VISIBLE

        // 显示图标
        binding?.iconView?.visibility = View.VISIBLE

        // 显示控制播放按钮
        binding?.primaryView?.visibility = View.VISIBLE

        //暂停播放
        binding?.actionView?.pause()
    }

    /**
     * Hides the video view and the play icons, shows the failure layout, and calls suspend() on
     * the VideoView, which releases its media player.
     */
    fun showFailedState() {
        // 显示失败提示样式
        binding?.bodyView?.visibility = View.VISIBLE
        binding?.contentLayout?.visibility = View.VISIBLE
        binding?.iconView?.visibility = View.GONE
        binding?.primaryView?.visibility = View.GONE
        binding?.actionView?.visibility = View.GONE
        binding?.actionView?.suspend()
    }


    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())
        builder.detectFileUriExposure()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_vdo_compressed, container, false)
        // 逐个查找子视图，缺失时记录其 ID 用于异常信息
        var missingId = R.id.cl_failed
        // The block returns from onCreateView once every view is found; a null lookup leaves it
        // through return@run and falls through to the throw below.
        run {
            val failedLayout = ViewFinder.find(R.id.cl_failed, view) as ConstraintLayout? ?: return@run
            missingId = R.id.fl_preview
            val previewFrame = ViewFinder.find(R.id.fl_preview, view) as FrameLayout? ?: return@run
            missingId = R.id.fl_switch
            val switchFrame = ViewFinder.find(R.id.fl_switch, view) as FrameLayout? ?: return@run
            missingId = R.id.iv_err_icon
            // The views at iv_err_icon, iv_vdo_type_arrow and tv_vdo_type are only checked for
            // presence and are not passed to the binding.
            ViewFinder.find(R.id.iv_err_icon, view) as ImageView? ?: return@run
            missingId = R.id.iv_fullscreen
            val fullscreenIcon = ViewFinder.find(R.id.iv_fullscreen, view) as ImageView? ?: return@run
            missingId = R.id.iv_vdo_tag
            val vdoTagIcon = ViewFinder.find(R.id.iv_vdo_tag, view) as ImageView? ?: return@run
            missingId = R.id.iv_vdo_type_arrow
            ViewFinder.find(R.id.iv_vdo_type_arrow, view) as ImageView? ?: return@run
            missingId = R.id.ll_preview_left
            val previewLeft = ViewFinder.find(R.id.ll_preview_left, view) as LinearLayout? ?: return@run
            missingId = R.id.ll_preview_right
            val previewRight = ViewFinder.find(R.id.ll_preview_right, view) as LinearLayout? ?: return@run
            missingId = R.id.lottie_view
            val lottieView = ViewFinder.find(R.id.lottie_view, view) as LottieAnimationView? ?: return@run
            missingId = R.id.opt_btn
            val optButton = ViewFinder.find(R.id.opt_btn, view) as TextView? ?: return@run
            missingId = R.id.preview_iv
            val previewVideo = ViewFinder.find(R.id.preview_iv, view) as VideoView? ?: return@run
            missingId = R.id.rl_preview
            val previewContainer = ViewFinder.find(R.id.rl_preview, view) as FrameLayout? ?: return@run
            missingId = R.id.rl_vdo_controll
            val controlLayout = ViewFinder.find(R.id.rl_vdo_controll, view) as RelativeLayout? ?: return@run
            missingId = R.id.rv_list
            val listView = ViewFinder.find(R.id.rv_list, view) as RecyclerView? ?: return@run
            missingId = R.id.tool_bar
            val toolbar = ViewFinder.find(R.id.tool_bar, view) as AppToolbar? ?: return@run
            missingId = R.id.tv_num_tag
            val numTag = ViewFinder.find(R.id.tv_num_tag, view) as TextView? ?: return@run
            missingId = R.id.tv_saved_tip
            val savedTip = ViewFinder.find(R.id.tv_saved_tip, view) as TextView? ?: return@run
            missingId = R.id.tv_vdo_type
            ViewFinder.find(R.id.tv_vdo_type, view) as TextView? ?: return@run
            // The inflated root must be a RelativeLayout, or this cast throws.
            val root = view as RelativeLayout
            binding = VdoCompressedBinding(
                root,
                failedLayout,
                previewFrame,
                switchFrame,
                fullscreenIcon,
                vdoTagIcon,
                previewLeft,
                previewRight,
                lottieView,
                optButton,
                previewVideo,
                previewContainer,
                controlLayout,
                listView,
                toolbar,
                numTag,
                savedTip
            )
            return root
        }
        // missingId is set just before each lookup, so if fl_switch is absent the message names
        // fl_switch and not a later ID.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Logs the page event once per view creation, before any wiring.
        AnalyticsLogger.logEvent2("VC_PRE_PAGE")
        // Listener and list setup run only when onCreateView has filled the binding.
        binding?.let { viewBinding ->
            val appToolbar = viewBinding.toolbar
            appToolbar.backBtn.setOnClickListener(VdoCompressedClickListener(this, 0))
            appToolbar.setColorResId(R.color.tv_main)
            val checkImageListener = VdoCompressedClickListener(this, 1)
            viewBinding.primaryView.setOnClickListener(checkImageListener)
            // A LinearLayoutManager built with only a context lays items out vertically.
            val gridLayoutManager = LinearLayoutManager(context)
            val rv = viewBinding.footerPanel
            rv.layoutManager = gridLayoutManager
            rv.adapter = getAdapter()
            val completionListener = VdoCompressedCompletionListener(this)
            viewBinding.actionView.setOnCompletionListener(completionListener)
            // This dispatcher receives the binding as well as the fragment, unlike the
            // VdoCompressedClickListener instances that receive only the fragment.
            val previewClickListener = ClickDispatcher(18, viewBinding, this)
            viewBinding.frame.setOnClickListener(previewClickListener)
            val clickListener2 = VdoCompressedClickListener(this, 2)
            viewBinding.titleText.setOnClickListener(clickListener2)
            val switchView = viewBinding.container
            NavigationHelper.expandTouchArea(switchView, 20.0f)
            switchView.setOnClickListener(VdoCompressedClickListener(this, 3))
        }
        // The adapter callbacks are set outside the binding block, so the adapter gets them even
        // if the binding is null.
        getAdapter().onCheckClick = VdoCompressedLambda(this, 2)
        getAdapter().onItemCheck = FragmentActionLambda(this, 21)
        val backCallback = LazyFactory.create(VdoCompressedLambda(this, 3))
        val backPressedDispatcher = requireActivity().onBackPressedDispatcher
        // Registering with viewLifecycleOwner removes the callback when the view is destroyed, so
        // a recreated view does not stack a second handler.
        backPressedDispatcher.addCallback(viewLifecycleOwner, backCallback.getValue() as OnBackPressedCallback)
        // The refresh runs in lifecycleScope, which is cancelled when the fragment is destroyed,
        // and starts only while the fragment is attached to an activity.
        if (activity != null) {
            CoroutineLauncher.launch(lifecycleScope, null, 0, VdoCompressedRefreshLambda(this, null), 3)
        }
    }

    companion object {
        @JvmStatic
        fun playVideo(fragment: VdoCompressedFragment) {
            AnalyticsLogger.logEvent2("VC_VIDEO_PLAY")
            fragment.isPlaying = true
            fragment.showingOriginal = false
            val item = fragment.currentItem
            if (item != null && item.isSuccess) {
                fragment.binding?.actionView?.setVideoPath(item.compressed?.path)
                val videoPath = fragment.currentItem?.compressed?.path
                if (!videoPath.isNullOrEmpty()) {
                    AnalyticsLogger.logEvent2("VC_COM_PLAY_SUC")
                }
                fragment.showPlayer()
            } else {
                fragment.showFailedState()
            }
        }

        @JvmStatic
        fun updateSelectionState(fragment: VdoCompressedFragment, list: List<VdoCompressItem>) {
            fragment.binding?.let { viewBinding ->
                if (list.isEmpty()||!list.any {it.isSuccess}) {
                    viewBinding.titleText.text = fragment.getString(R.string.reselect_tag)
                } else {
                    viewBinding.titleText.text = fragment.getString(R.string.dialog_rating_btn_confirm)
                }
                val lottieAnimationView = viewBinding.animationView
                NavigationHelper.playAnimation(lottieAnimationView, "btn_anim.json", -1)
                lottieAnimationView.visibility = 0
            }
        }

        @JvmStatic
        fun updateResultTips(fragment: VdoCompressedFragment, list: List<VdoCompressItem>) {
            val arrayList = arrayListOf<VdoCompressItem>()
            for (item in list) {
                if (!item.isChecked && item.isSuccess) {
                    arrayList.add(item)
                }
            }
            var savedSize = 0L


            for (m in arrayList) {
                val originalSize = m.normal.size
                // A missing compressed result counts the whole original size as saved.
                val compressedSize = m.compressed?.size ?: 0L
                savedSize += (originalSize - compressedSize)
            }

            var successCount = 0
            list.forEach { item ->
                if (item.isSuccess) {
                    successCount += 1
                }
            }
            if (successCount > 0) {
                if (savedSize > 0) {
                    val formattedSize = FileSizeFormatter.format(savedSize)
                    fragment.binding?.subtitleText?.visibility = 0
                    fragment.binding?.subtitleText?.text = ViewFinder.fromHtml(
                        fragment.getString(
                            R.string.compress_next_tip_suc,
                            formattedSize.toDisplayString()
                        )
                    )
                } else {
                    // 8 is View.GONE: the tip is hidden when the sum is zero or negative, for
                    // example when the compressed files are larger.
                    fragment.binding?.subtitleText?.visibility = 8
                }

                fragment.binding?.titleText?.text =
                    fragment.getString(R.string.dialog_rating_btn_confirm)
            } else {
                // With no successful item the error tip is filled with the total list size, and
                // the title falls back to reselect.
                fragment.binding?.subtitleText?.visibility = 0
                fragment.binding?.subtitleText?.text = ViewFinder.fromHtml(
                    fragment.getString(
                        R.string.compress_next_tip_err,
                        Integer.valueOf(list.size)
                    )
                )
                fragment.binding?.titleText?.text =
                    fragment.getString(R.string.reselect_tag)
            }
        }

        /** The refresh coroutine's name for [updateResultTips]. */
        @JvmStatic
        fun updateResultSummary(fragment: VdoCompressedFragment, list: List<VdoCompressItem>) =
            updateResultTips(fragment, list)

        /** The refresh coroutine's name for [updateSelectionState]. */
        @JvmStatic
        fun updateSizeActions(fragment: VdoCompressedFragment, list: List<VdoCompressItem>) =
            updateSelectionState(fragment, list)
    }

    /** The preview plays the original video instead of the compressed one (the switch over it). */
    var showingOriginal = false
}
