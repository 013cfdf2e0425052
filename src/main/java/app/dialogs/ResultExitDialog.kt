/*
 * Shows an exit prompt on the result screen that suggests one follow-up feature, picked by
 * resultType. onCreateView inflates result_exit_dlg, checks that four required child views exist
 * and keeps them in the binding. onViewCreated then maps resultType to an icon, a button label, an
 * HTML message and a navigation action ID. It attaches a ClickDispatcher carrying that action ID
 * to the next button and a ViewClickListener to the home button. resultType, and for type 2 also
 * junkSize, must be set before the view is created, because they are read only there.
 */
package app.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import analytics.FileSizeFormatter
import analytics.NavigationHelper
import androidx.navigation.y_2
import app.dispatch2.ClickDispatcher
import app.notify.list.ViewClickListener
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.result.ResultFragment
import settings.SettingsHolder
import base.AppDialogFragment
import kotlin.jvm.internal.Ref
import views.ViewFinder

class ResultExitDialog : AppDialogFragment() {

    private val tag: String? = ResultExitDialog::class.simpleName

    private var binding: y_2? = null
    var listener: ((ResultExitDialog, Int) -> Any)? = null
    /**
     * Read only in onViewCreated, where it picks the branch. A value set after the view exists has
     * no effect on the shown content or the bound action.
     */
    var resultType: Int = 0
    /**
     * Read only when resultType is 2. A nonzero size is formatted into the message, and zero
     * switches to a generic text instead of showing a size.
     */
    var junkSize: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every dialog here applies its theme in onCreate, before the dialog and its view are
        // built, so the style takes effect.
        setStyle(STYLE_NORMAL, R.style.ResultExitDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated with attachToRoot false because the fragment adds the returned root
        // itself.
        val view = inflater.inflate(R.layout.result_exit_dlg, container, false)
        // missingId always holds the ID of the lookup about to run, so the exception names the
        // first absent view. For example, if the icon and the clean button are found but
        // tv_go_home is not, the message names tv_go_home.
        var missingId = R.id.iv_result_exit_icon
        val ivIcon = ViewFinder.findChildView(R.id.iv_result_exit_icon, view) as ImageView?
        if (ivIcon != null) {
            missingId = R.id.tv_go_clean
            val tvGoClean = ViewFinder.findChildView(R.id.tv_go_clean, view) as TextView?
            if (tvGoClean != null) {
                missingId = R.id.tv_go_home
                val tvGoHome = ViewFinder.findChildView(R.id.tv_go_home, view) as TextView?
                if (tvGoHome != null) {
                    missingId = R.id.tv_result_exit_title
                    val tvTitle = ViewFinder.findChildView(R.id.tv_result_exit_title, view) as TextView?
                    if (tvTitle != null) {
                        // The cast requires the layout root to be a FrameLayout. Any other root
                        // type fails here with a ClassCastException rather than the exception
                        // below.
                        val root = view as FrameLayout
                        binding = y_2(root, ivIcon, tvGoClean, tvGoHome, tvTitle, 15)
                        return root
                    }
                }
            }
        }
        // This is reached only when one of the four lookups returned null; no dialog view is
        // returned in that case.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without an attached context the method returns before any listener is bound, so neither
        // button reacts.
        val context = context ?: return
        // These defaults stay in place for any type the when below does not match.
        var drawableRes = 0
        var actionId = 0
        var label = ""
        var message: Spanned? = null
        // A type not listed here leaves message null and actionId 0.
        when (resultType) {
            14 -> {
                drawableRes = R.drawable.ic_home_speed_test
                label = context.getString(R.string.test_tag)
                actionId = R.id.action_ResultFragment_to_SpeedTestFragment
                message = Html.fromHtml(context.getString(R.string.result_speed_content))
            }

            13 -> {
                drawableRes = R.drawable.ic_home_appmgr
                label = context.getString(R.string.manage_tag)
                actionId = R.id.action_ResultFragment_to_AppMonitorScanFragment
                message = Html.fromHtml(context.getString(R.string.result_appmgr_content))
            }

            9 -> {
                drawableRes = R.drawable.ic_home_full_clean
                label = context.getString(R.string.scan)
                actionId = R.id.action_ResultFragment_to_AlsaLorScanFragment
                // The marked-up branches wrap the text in a font color tag plus a trailing space,
                // so Html.fromHtml renders it colored.
                message = Html.fromHtml(
                    "<font color=\"#F50631\">" + context.getString(R.string.deep_clean_tips) + " </font>"
                )
            }

            6 -> {
                drawableRes = R.drawable.ic_main_similar
                label = context.getString(R.string.compress)
                actionId = R.id.action_ResultFragment_to_SimilarScanFragment
                message = Html.fromHtml(
                    "<font color=\"#F50631\">" + context.getString(R.string.result_photo_dlg_title) + " </font>"
                )
            }

            11 -> {
                drawableRes = R.drawable.ic_result_photo
                label = context.getString(R.string.compress)
                // With photoGuide2 true the button leads to the compression guide; with false it
                // goes straight to the compression scan.
                actionId =
                    if (SettingsHolder.prefs().photoGuide2)
                    R.id.action_ResultFragment_to_ImageCompressionGuideFragment
                    else R.id.action_ResultFragment_to_ImageCompressionScanFragment
                message = Html.fromHtml(
                    "<font color=\"#F50631\">" + context.getString(R.string.result_compress_dlg_title) + " </font>"
                )
            }

            5 -> {
                drawableRes = R.drawable.ic_home_large_files
                label = context.getString(R.string.junk_clean_btn)
                actionId = R.id.action_ResultFragment_to_LargeFilesScanFragment
                message = Html.fromHtml(
                    "<font color=\"#F50631\">" + context.getString(R.string.large_files_result_dlg_title) + " </font>"
                )
            }

            8 -> {
                drawableRes = R.drawable.ic_home_screenshot
                label = context.getString(R.string.junk_clean_btn)
                actionId = R.id.action_ResultFragment_to_ScreenShotsScanFragment
                message = Html.fromHtml(context.getString(R.string.result_screenshot_content))
            }

            2 -> {
                drawableRes = R.drawable.ic_home_junk_clean
                label = context.getString(R.string.junk_clean_btn)
                actionId = R.id.action_ResultFragment_to_JunkFragment
                // For example, junkSize 0 shows lots_of_junk_found. A nonzero size is passed
                // through FileSizeFormatter, wrapped in the color tag, and substituted into
                // result_junk_dlg_title by NavigationHelper.formatString.
                if (junkSize != 0L) {
                    message = Html.fromHtml(
                        NavigationHelper.formatString(
                            context, R.string.result_junk_dlg_title,
                            "<font color=\"#F50631\">" + FileSizeFormatter.format(junkSize).toDisplayText() + " </font>"
                        )
                    )
                } else {
                    message = Html.fromHtml(
                        "<font color=\"#F50631\">" + context.getString(R.string.lots_of_junk_found) + " </font>"
                    )
                }
            }

            7 -> {
                drawableRes = R.drawable.ic_result_wgt_clean
                label = context.getString(R.string.add_tag)
                actionId = 7
                message = Html.fromHtml(context.getString(R.string.result_item_wgt_title))
            }

            ResultFragment.NOTIFY -> {
                drawableRes = R.drawable.ic_result_dlg_notify
                label = context.getString(R.string.try_it)
                actionId = R.id.action_ResultFragment_to_NotifyGuideFragment
                message = Html.fromHtml(context.getString(R.string.result_notify_dlg_title))
            }

            20 -> {
                drawableRes = R.drawable.ic_home_clock
                label = context.getString(R.string.set_tag)
                actionId = R.id.action_ResultFragment_to_ClockFragment
                message = Html.fromHtml(context.getString(R.string.result_clock_content))
            }

            3 -> {
                drawableRes = R.drawable.ic_home_battery_saver
                label = context.getString(R.string.check)
                actionId = R.id.action_ResultFragment_to_DeviceScanFragment
                message = Html.fromHtml(
                    "<font color=\"#F50631\">" + context.getString(
                        R.string.battery_result_dlg_title
                    ) + " </font>"
                )
            }
        }

        // The binding is normally set, because onCreateView either stores it or throws. This
        // return only guards a missing binding.
        val binding = binding ?: return
        // actionId is copied into the IntRef now, after the when has run. The ClickDispatcher
        // therefore gets the value chosen above, together with this dialog and the constant 21.
        val nextBtnListener = ClickDispatcher(21, this, Ref.IntRef().also { it.element = actionId })
        val tvNext = binding.d as TextView
        tvNext.setOnClickListener(nextBtnListener)
        // The home button's behaviour is decided entirely by ViewClickListener, given this dialog
        // and 9.
        val homeBtnListener = ViewClickListener(this, 9)
        val tvHome = binding.e as TextView
        tvHome.setOnClickListener(homeBtnListener)

        // Label, message and icon are replaced only when a known type set message. Listeners are
        // attached either way, with actionId 0 for unknown types.
        if (message != null) {
            tvNext.text = label
            (binding.f as TextView).text = message
            (binding.c as ImageView).setImageResource(drawableRes)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    fun dismissSafely() {
        try {
            // The isAdded check skips dismiss when the fragment is not attached. Any exception
            // that dismiss throws is printed and swallowed, so callers never see it.
            if (isAdded) dismiss()
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
    }
}
