/*
 * Shows a usage permission prompt and reports the outcome through onConfirm when it closes.
 * onCreateView inflates dialog_usage_permission, checks six required views and keeps the cancel
 * image and enable button in the binding. Taps set resultCode through UsagePermissionClickListener
 * and then dismiss. onDismiss hands the final resultCode to onConfirm, so onConfirm runs once per
 * dismissal, whatever caused it.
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
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import base.AppDialogFragment
import bindings.UsagePermissionDialogBinding
import views.ViewFinder

class UsagePermissionDialog : AppDialogFragment() {
    private val tag: String? = UsagePermissionDialog::class.simpleName

    private var binding: UsagePermissionDialogBinding? = null
    var onConfirm: ((UsagePermissionDialog, Int) -> Unit)? = null
    /**
     * Starts at 3, so a dismissal without an enable tap, such as the cancel image, still reports
     * 3. Only the enable button changes it to 1.
     */
    internal var resultCode = 3

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.PermissionBottomNarrowDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_usage_permission, container, false)
        // Each lookup sets missingId first, so the thrown message names the first absent view.
        var missingId = R.id.cancel_btn
        val cancelBtn = ViewFinder.findChildView(R.id.cancel_btn, view) as ImageView?
        if (cancelBtn != null) {
            missingId = R.id.enable_btn
            val enableBtn = ViewFinder.findChildView(R.id.enable_btn, view) as Button?
            if (enableBtn != null) {
                missingId = R.id.icon_iv
                if ((ViewFinder.findChildView(R.id.icon_iv, view) as ImageView?) != null) {
                    missingId = R.id.tv_tip
                    if ((ViewFinder.findChildView(R.id.tv_tip, view) as TextView?) != null) {
                        missingId = R.id.tv_tip_two
                        if ((ViewFinder.findChildView(R.id.tv_tip_two, view) as TextView?) != null) {
                            missingId = R.id.tv_title
                            if ((ViewFinder.findChildView(R.id.tv_title, view) as TextView?) != null) {
                                val root = view as FrameLayout
                                binding = UsagePermissionDialogBinding(root, cancelBtn, enableBtn, 26)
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
        // Called on every dismissal, so onConfirm receives 1 after an enable tap and 3 otherwise.
        onConfirm?.invoke(this, resultCode)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return

        (binding.enableButton as Button).setOnClickListener(UsagePermissionClickListener(this, 0))
        (binding.cancelButton as ImageView).setOnClickListener(UsagePermissionClickListener(this, 1))
    }
}
