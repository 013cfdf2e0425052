/*
 * Shows the dialog_permission layout as a dialog with an allow view and a close image, and reports
 * the outcome through two callbacks. showSafely logs STO_PERM_POP and shows the dialog only when
 * it is not added. onCreateView checks ten ids and keeps btn_allow, iv_close and v_top in a
 * DialogViewBinding. onViewCreated wires StorageClickListener mode 0 to primary and mode 1 to
 * secondary. A mode 0 tap sets agreed and calls confirmCallback, while mode 1 dismisses. Each
 * dismissal reaches dismissCallback, where agreed shows whether mode 0 was tapped first.
 */
package app.dialogs

import analytics.AnalyticsLogger
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import bindings.DialogViewBinding
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import androidx.viewbinding.ViewBindings
import androidx.appcompat.app.AppCompatDialogFragment

class StoragePermissionDialog: AppCompatDialogFragment() {
    private val tag: String? = StoragePermissionDialog::class.simpleName
    private var binding: DialogViewBinding? = null
    /**
     * Called by the mode 0 listener after agreed is set; the dialog stays shown unless this
     * callback closes it.
     */
    var confirmCallback: ((StoragePermissionDialog) -> Unit)? = null
    /**
     * Called from onDismiss on every dismissal, whether it came from dismissSafely or another
     * path.
     */
    var dismissCallback: ((StoragePermissionDialog) -> Unit)? = null

    /**
     * Same as assigning confirmCallback; a later call replaces the earlier callback.
     */
    fun setOnConfirmCallback(callback: (StoragePermissionDialog) -> Unit) {
        confirmCallback = callback
    }

    fun setOnDismissCallback(callback: (StoragePermissionDialog) -> Unit) {
        dismissCallback = callback
    }
    /**
     * Starts false, and only the mode 0 listener sets it. Nothing here resets it, so once true it
     * stays true for this instance.
     */
    var agreed: Boolean = false

    /**
     * Skips dismiss when the dialog is not added and prints any exception instead of throwing it.
     */
    fun dismissSafely() {
        try {
            if (isAdded) {
                dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showSafely(manager: FragmentManager) {
        try {
            // Logged on every call, before the isAdded check, so it also counts calls that show
            // nothing.
            AnalyticsLogger.logEvent2("STO_PERM_POP")
            if (!isAdded) {
                show(manager, tag)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the theme applies before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.ResultExitDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.dialog_permission, container, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.btn_allow
        // Only btn_allow, iv_close and v_top are kept; the other ids are only checked for
        // presence. missingId always holds the id currently being looked up.
        val allowView = ViewBindings.findChildViewById(root, R.id.btn_allow) as TextView?
        if (allowView != null) {
            missingId = R.id.cl_tip
            if ((ViewBindings.findChildViewById(root, R.id.cl_tip) as ConstraintLayout?) != null) {
                missingId = R.id.iv_close
                val closeView = ViewBindings.findChildViewById(root, R.id.iv_close) as ImageView?
                if (closeView != null) {
                    missingId = R.id.iv_del_tip
                    if ((ViewBindings.findChildViewById(root, R.id.iv_del_tip) as ImageView?) != null) {
                        missingId = R.id.iv_privacy_tip
                        if ((ViewBindings.findChildViewById(root, R.id.iv_privacy_tip) as ImageView?) != null) {
                            missingId = R.id.tv_del_tip
                            if ((ViewBindings.findChildViewById(root, R.id.tv_del_tip) as TextView?) != null) {
                                missingId = R.id.tv_privacy_tip
                                if ((ViewBindings.findChildViewById(root, R.id.tv_privacy_tip) as TextView?) != null) {
                                    missingId = R.id.tv_tip_info
                                    if ((ViewBindings.findChildViewById(root, R.id.tv_tip_info) as TextView?) != null) {
                                        missingId = R.id.tv_title
                                        if ((ViewBindings.findChildViewById(root, R.id.tv_title) as TextView?) != null) {
                                            missingId = R.id.v_top
                                            // Looked up as a plain View, so any view type is
                                            // accepted for v_top.
                                            val topView = ViewBindings.findChildViewById<View>(root, R.id.v_top)
                                            if (topView != null) {
                                                // The root must be a ConstraintLayout or this cast
                                                // throws ClassCastException.
                                                val layout = root as ConstraintLayout
                                                binding = DialogViewBinding(layout, allowView, closeView, topView, 7)
                                                return layout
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
        val message = "Missing required view with ID: " + root.resources.getResourceName(missingId)
        throw NullPointerException(message)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after super.onDismiss. Reading agreed here separates a dialog confirmed with the
        // mode 0 tap from one closed without it.
        dismissCallback?.invoke(this)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.run{
            // primary must be a TextView and secondary an ImageView; either cast throws
            // ClassCastException otherwise.
            val l1 = StorageClickListener(this@StoragePermissionDialog, 0)
            (primary as TextView).setOnClickListener(l1)
            val l2 = StorageClickListener(this@StoragePermissionDialog, 1)
            (secondary as ImageView).setOnClickListener(l2)
        }
    }
}
