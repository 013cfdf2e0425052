/*
 * Explains notification-listener access to the user and sends them to the system settings to grant
 * it. onCreateView inflates the layout and packs its views into a SafetyListItemBinding, or throws
 * an exception that names the first missing view. onViewCreated then picks guide mode or
 * permission mode and wires the animations, click listeners and back handling.
 * openNotificationSettings sets openedSettings before leaving for the system screen. The next
 * onResume uses that flag to log whether access was granted, and it moves on to NotifyAppsFragment
 * whenever access is enabled. fromPost comes from the arguments in onCreate and steers which mode
 * and controls are shown.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.notify

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import app.dialogs.NotiManagerPermissionDialog
import app.zenbebex.FragmentContextRunnable
import app.zenbebex.StoragePermissionFragment
import app.notify.EnabledNotificationCoroutine
import app.notify.NotifyGuideClickListener
import app.ui.actions.FragmentActionLambda
import app.view.binding.SafetyListItemBinding
import analytics.AnalyticsLogger
import analytics.NavigationHelper
import analytics.SystemUtils
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.jallavan.junkfiles.mireria.junk.dradavo.App
import com.jallavan.junkfiles.mireria.junk.dradavo.AppToolbar
import com.jallavan.junkfiles.mireria.junk.dradavo.MainActivity
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import coroutines.CoroutineLauncher
import coroutines.DispatcherProvider
import settings.SettingsHolder
import views.ViewFinder

class NotifyGuideFragment : StoragePermissionFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no views once its
     * view is gone.
     */
    var _binding: SafetyListItemBinding? = null
    /**
     * Null outside the view lifecycle; onViewCreated does nothing when it is null.
     */
    private val binding get() = _binding
    /**
     * Set false in permission mode, and true when the guide is shown on a normal visit.
     */
    var guideShown = true
    /**
     * Taken from the "from_post" argument; it forces guide mode and stops that visit from clearing
     * the guide preference.
     */
    var fromPost = false
    /**
     * Created only in guide mode, with FragmentActionLambda code 19 as its callback.
     */
    var guideDialog: NotiManagerPermissionDialog? = null
    /**
     * Consumed by the next onResume, so the grant result is logged once per trip to settings.
     */
    var openedSettings = false

    /**
     * Does nothing when access is already granted; only openedSettings is set then.
     */
    fun openNotificationSettings() {
        openedSettings = true
        if (!SystemUtils.isNotificationListenerEnabled(requireContext())) {
            ViewFinder.launchingSettings = true
            val ctx = requireContext()
            try {
                // If no activity handles this action, the exception is printed and the remaining
                // steps still run.
                ctx.startActivity(Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            ViewFinder.lastPreviewInfo = 4
            // Posts FragmentContextRunnable with code 2 to the main thread 600 ms after the
            // settings screen is launched.
            Handler(Looper.getMainLooper()).postDelayed(FragmentContextRunnable(this, 2), 600)
            d_2.s(10055, MainActivity::class.java)
        }
    }

    override fun onCreate(bd: Bundle?) {
        super.onCreate(bd)
        val args = arguments
        // A missing bundle or a missing key both leave fromPost false.
        if (args != null && args.getBoolean("from_post", false)) {
            fromPost = true
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_notify_guide, container, false)
        // Id of the first view that could not be found, reported in the exception below
        var missingId = R.id.back_btn_post
        // Lookups run in a fixed order and stop at the first null. iv_bg and title_tv_post are
        // only checked for presence and are not passed to the binding.
        val backBtnPost = ViewFinder.findChildViewById(R.id.back_btn_post, view) as ImageButton?
        if (backBtnPost != null) {
            missingId = R.id.fl_btn
            val flBtn = ViewFinder.findChildViewById(R.id.fl_btn, view) as FrameLayout?
            if (flBtn != null) {
                missingId = R.id.iv_bg
                if (ViewFinder.findChildViewById(R.id.iv_bg, view) as ImageView? != null) {
                    missingId = R.id.lottie_clean_click
                    val lottieCleanClick = ViewFinder.findChildViewById(R.id.lottie_clean_click, view) as LottieAnimationView?
                    if (lottieCleanClick != null) {
                        missingId = R.id.lottie_view_guide
                        val lottieViewGuide = ViewFinder.findChildViewById(R.id.lottie_view_guide, view) as LottieAnimationView?
                        if (lottieViewGuide != null) {
                            missingId = R.id.lottie_view_guide_perm
                            val lottieViewGuidePerm = ViewFinder.findChildViewById(R.id.lottie_view_guide_perm, view) as LottieAnimationView?
                            if (lottieViewGuidePerm != null) {
                                missingId = R.id.rl_guide
                                val rlGuide = ViewFinder.findChildViewById(R.id.rl_guide, view) as RelativeLayout?
                                if (rlGuide != null) {
                                    missingId = R.id.rl_guide_permission
                                    val rlGuidePermission = ViewFinder.findChildViewById(R.id.rl_guide_permission, view) as RelativeLayout?
                                    if (rlGuidePermission != null) {
                                        missingId = R.id.rl_post_toolbar
                                        val rlPostToolbar = ViewFinder.findChildViewById(R.id.rl_post_toolbar, view) as RelativeLayout?
                                        if (rlPostToolbar != null) {
                                            missingId = R.id.title_tv_post
                                            if (ViewFinder.findChildViewById(R.id.title_tv_post, view) as TextView? != null) {
                                                missingId = R.id.toolbar
                                                val toolbar = ViewFinder.findChildViewById(R.id.toolbar, view) as AppToolbar?
                                                if (toolbar != null) {
                                                    missingId = R.id.tv_clean
                                                    val tvClean = ViewFinder.findChildViewById(R.id.tv_clean, view) as TextView?
                                                    if (tvClean != null) {
                                                        // The layout root must be a RelativeLayout; any
                                                        // other root type fails this cast with
                                                        // ClassCastException.
                                                        val root = view as RelativeLayout
                                                        _binding = SafetyListItemBinding(root, backBtnPost, flBtn, lottieCleanClick, lottieViewGuide, lottieViewGuidePerm,
                                                            rlGuide, rlGuidePermission, rlPostToolbar, toolbar, tvClean)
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
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the recorded id into its
        // resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        val context = context
        if (context != null) {
            // Every resume with access enabled navigates on, including the first return from
            // settings.
            if (SystemUtils.isNotificationListenerEnabled(context)) {
                val navController = c_2.h(this)
                if (navController != null) {
                    NavigationHelper.navigate(navController, R.id.action_NotifyGuideFragment_to_NotifyAppsFragment, null, 14)
                }
                // Only while the first-time preference is set, EnabledNotificationCoroutine runs
                // on the IO dispatcher.
                if (SettingsHolder.getPrefs().isFirstGoNoti2()) {
                    CoroutineLauncher.launch(CoroutineLauncher.getScope(), DispatcherProvider.io, 0, EnabledNotificationCoroutine(context), 2)
                }
            }
            // The flag is reset before logging, so a later resume that did not follow a settings
            // trip logs nothing.
            if (openedSettings) {
                openedSettings = false
                val granted = SystemUtils.isNotificationListenerEnabled(context)
                if (granted) {
                    AnalyticsLogger.logEvent("NC_PERM_SUC")
                } else {
                    AnalyticsLogger.logEvent("NC_PERM_FAIL")
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding
        if (binding != null) {
            val app = App.appContext
            // Guide mode is used when the guide preference is still set or the fragment was opened
            // with from_post.
            if (SettingsHolder.getPrefs().guide || fromPost) {
                val dialog = NotiManagerPermissionDialog()
                dialog.callback = FragmentActionLambda(this, 19)::invoke
                guideDialog = dialog
                // Only a normal visit clears the guide preference, so the page shows the guide
                // once; popup entries can repeat it.
                if (!fromPost) {
                    SettingsHolder.getPrefs().guide = false
                    guideShown = true
                }
                val iconImage = binding.appIcon
                iconImage.visibility = View.VISIBLE
                val title = binding.appNameText
                title.visibility = View.GONE
                val toolbar = binding.virusNameText as AppToolbar
                val divider = binding.dividerView
                // The popup entry hides the toolbar, shows the divider and handles ignoreButton
                // with code 0. A normal entry shows the toolbar instead and handles its back
                // button with code 1.
                if (fromPost) {
                    AnalyticsLogger.logEvent("NC_GUIDE_POP")
                    toolbar.visibility = View.GONE
                    divider.visibility = View.VISIBLE
                    binding.ignoreButton.setOnClickListener(NotifyGuideClickListener(this, 0))
                } else {
                    AnalyticsLogger.logEvent("NC_GUIDE_PAGE")
                    divider.visibility = View.GONE
                    toolbar.visibility = View.VISIBLE
                    toolbar.backBtn.setOnClickListener(NotifyGuideClickListener(this, 1))
                    toolbar.setColorResId(R.color.tv_main)
                }
                NavigationHelper.playAnimation(binding.virusCategoryText as LottieAnimationView, "notify_clean_guide.json", -1)
            } else {
                // Permission mode: the guide preference is already cleared and fromPost is false.
                AnalyticsLogger.logEvent("NC_PERM_PAGE")
                guideShown = false
                val iconImage = binding.appIcon
                iconImage.visibility = View.GONE
                val divider2 = binding.appNameText
                divider2.visibility = View.VISIBLE
                val title2 = binding.virusNameText as AppToolbar
                title2.visibility = View.VISIBLE
                // Listener code 2 handles the toolbar back button in this mode.
                title2.backBtn.setOnClickListener(NotifyGuideClickListener(this, 2))
                title2.setColorResId(R.color.tv_main)
                NavigationHelper.playAnimation(binding.virusDegreeText as LottieAnimationView, "noti_guide_perm.json", -1)
                binding.adviceText.setText(getString(R.string.allow))
            }
            // Runs in both modes, together with the summaryText click handler (code 3) and the
            // back callback.
            NavigationHelper.playAnimation(binding.uninstallButton as LottieAnimationView, "btn_anim.json", -1)
            binding.summaryText.setOnClickListener(NotifyGuideClickListener(this, 3))
            val callback = lazy(adapters.FragmentActionLambda(this, 21))
            // Reading value creates the callback at once. Registering it with viewLifecycleOwner
            // removes it when the view is destroyed, so a recreated view does not stack callbacks.
            requireActivity().getOnBackPressedDispatcher().addCallback(viewLifecycleOwner, (callback.value as OnBackPressedCallback))
        }
    }
}
