/*
 * Shows the dialog_privacy_info layout as a dialog and reports how it was closed. Two
 * VirusNoticeClickListener instances set result and agreed, then dismiss. onDismiss passes result
 * to callback and logs VIRUS_NOTICE_RT while agreed is still false. Both listeners set agreed, so
 * that event is logged only when the dialog closes by a path other than its two buttons. In that
 * case result keeps its starting value of 3.
 */
package app.dialogs

import analytics.AnalyticsLogger
import android.content.DialogInterface
import android.os.Bundle
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import views.ViewFinder
import androidx.viewbinding.ViewBindings
import androidx.appcompat.app.AppCompatDialogFragment
import bindings.DialogViewBinding as PrivacyInfoBinding

class PrivacyInfoDialog: AppCompatDialogFragment() {
    private val tag: String? = PrivacyInfoDialog::class.simpleName
    private var binding: PrivacyInfoBinding? = null
    /**
     * Called from onDismiss once per dismissal, with this dialog and result.
     */
    var callback: ((PrivacyInfoDialog, Int) -> Unit)? = null
    /**
     * 1 after the mode 0 tap; 3 after the mode 1 tap or after a close without any tap.
     */
    var result: Int = 3
    /**
     * Set true by either button listener; onDismiss logs VIRUS_NOTICE_RT only while it is false.
     */
    var agreed: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied in onCreate so the theme is in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.ResultExitDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.dialog_privacy_info, container, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.cancelBtn
        // cancelBtn, enable_btn and tv_tip go into the binding; the icon and title are only
        // checked for presence.
        val cancelView = ViewBindings.findChildViewById(root, R.id.cancelBtn) as TextView?
        if (cancelView != null) {
            missingId = R.id.enable_btn
            val enableButton = ViewBindings.findChildViewById(root, R.id.enable_btn) as Button?
            if (enableButton != null) {
                missingId = R.id.iv_privacy_icon
                if ((ViewBindings.findChildViewById(root, R.id.iv_privacy_icon) as ImageView?) != null) {
                    missingId = R.id.tv_tip
                    val tipView = ViewBindings.findChildViewById(root, R.id.tv_tip) as TextView?
                    if (tipView != null) {
                        missingId = R.id.tv_title
                        if ((ViewBindings.findChildViewById(root, R.id.tv_title) as TextView?) != null) {
                            // The root must be a ConstraintLayout or this cast throws
                            // ClassCastException.
                            val layout = root as ConstraintLayout
                            binding = PrivacyInfoBinding(layout, cancelView, enableButton, tipView, 8)
                            return layout
                        }
                    }
                }
            }
        }
        val message = "Missing required view with ID: " + root.resources.getResourceName(missingId)
        throw NullPointerException(message)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, before the analytics check. So result 3 reaches the callback
        // both after a mode 1 tap and after a plain close.
        callback?.invoke(this, result)
        if (!agreed) {
            AnalyticsLogger.logEvent2("VIRUS_NOTICE_RT")
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.run{
            // The tip string goes through ViewFinder.toStyledText and is set on tertiary, which
            // must be a TextView.
            val tip: Spanned = ViewFinder.toStyledText(getString(R.string.safety_privacy_dlg_tip))
            (tertiary as TextView).text = tip
            // Mode 0 goes on secondary, cast to Button, and mode 1 on primary, cast to TextView; a
            // different view type throws ClassCastException.
            val l1 = VirusNoticeClickListener(this@PrivacyInfoDialog, 0)
            (secondary as Button).setOnClickListener(l1)
            val l2 = VirusNoticeClickListener(this@PrivacyInfoDialog, 1)
            (primary as TextView).setOnClickListener(l2)
        }
    }
}
