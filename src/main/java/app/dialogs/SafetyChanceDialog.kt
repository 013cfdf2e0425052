/*
 * Shows an offer dialog with enable, cancel and close controls, and reports which one the user
 * took. onCreateView checks six required views but keeps only the three tappable ones in the
 * binding. onViewCreated gives each of them a VirusDialogClickListener with action 0, 1 or 2. The
 * enable and cancel actions set enabled before dismissing; the close icon does not. onDismiss
 * therefore logs VIRUS_MODE_CLOSE only for dismissals that neither button caused.
 */
package app.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import analytics.AnalyticsLogger
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import base.AppDialogFragment
import bindings.DialogViewBinding
import views.ViewFinder

class SafetyChanceDialog : AppDialogFragment() {

    private val tag: String? = SafetyChanceDialog::class.simpleName

    private var binding: DialogViewBinding? = null

    /**
     * Invoked by the enable tap after dismissSafely has run; onCancel is likewise invoked after a
     * cancel tap.
     */
    var onEnable: ((SafetyChanceDialog) -> Any)? = null
    var onCancel: ((SafetyChanceDialog) -> Any)? = null

    /**
     * This stays false until enable or cancel is tapped, and onDismiss reads it to decide whether
     * to log.
     */
    var enabled = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.ResultExitDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_safety_chance, container, false)
        // missingId follows the same pattern as in the other dialogs. The icon, tip and title
        // views are only checked for presence and are not stored.
        var missingId = R.id.cancelBtn
        val cancelBtn = ViewFinder.findChildView(R.id.cancelBtn, view) as Button?
        if (cancelBtn != null) {
            missingId = R.id.enable_btn
            val enableBtn = ViewFinder.findChildView(R.id.enable_btn, view) as Button?
            if (enableBtn != null) {
                missingId = R.id.iv_close
                val ivClose = ViewFinder.findChildView(R.id.iv_close, view) as ImageView?
                if (ivClose != null) {
                    missingId = R.id.iv_icon
                    if ((ViewFinder.findChildView(R.id.iv_icon, view) as ImageView?) != null) {
                        missingId = R.id.tv_tip
                        if ((ViewFinder.findChildView(R.id.tv_tip, view) as TextView?) != null) {
                            missingId = R.id.tv_title
                            if ((ViewFinder.findChildView(R.id.tv_title, view) as TextView?) != null) {
                                val root = view as FrameLayout
                                binding = DialogViewBinding(root, cancelBtn, enableBtn, ivClose, 8)
                                return root
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // For example, a tap on the close icon leaves enabled false, so the close event is logged;
        // an enable tap sets it first and skips the log.
        if (!enabled) {
            AnalyticsLogger.logEvent2("VIRUS_MODE_CLOSE")
        }
    }

    fun dismissSafely() {
        try {
            if (isAdded) dismiss()
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listeners are bound only when onCreateView stored a binding.
        val binding = binding ?: return

        (binding.enableButton as Button).setOnClickListener(VirusDialogClickListener(this, 0))
        (binding.cancelButton as Button).setOnClickListener(VirusDialogClickListener(this, 1))
        (binding.closeIcon as ImageView).setOnClickListener(VirusDialogClickListener(this, 2))
    }

    /** The safety choice page's name for [enabled]: cleared before the dialog is shown again. */
    var isClicked: Boolean
        get() = enabled
        set(value) {
            enabled = value
        }
}
