/*
 * Shows the dialog_full_sub_back layout as a dialog with two tappable text views and forwards
 * which one was tapped to callback. showSafely and dismissSafely wrap show and dismiss with an
 * isAdded check. Any exception they hit is printed, not thrown. onCreateView keeps tv_cancel and
 * tv_view in a FrameTextBinding. onViewCreated attaches PermissionSheetClickListener modes 0 and 1
 * to the binding's subtitle and title.
 */
package app.dialogs

import analytics.AnalyticsLogger
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.view.binding.FrameTextBinding
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import androidx.viewbinding.ViewBindings
import androidx.appcompat.app.AppCompatDialogFragment

class PermissionSheetDialog : AppCompatDialogFragment() {
    private val tag: String? = PermissionSheetDialog::class.simpleName
    private var binding: FrameTextBinding? = null
    /**
     * Gets 1 from the mode 0 listener and 2 from the other. The listeners never dismiss, so
     * closing the sheet after a tap is up to this callback, for example through dismissSafely.
     */
    var callback: ((PermissionSheetDialog, Int) -> Unit)? = null

    fun dismissSafely() {
        try {
            // Skips dismiss when the fragment is not added. The catch prints anything dismiss
            // still throws, for instance after state has been saved.
            if (isAdded) {
                dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only when isAdded is false is a remove of this fragment committed, RT_POP logged and show run;
     * a dialog already added is left showing. Failures are printed, not rethrown.
     */
    fun showSafely(manager: FragmentManager) {
        try {
            if (!isAdded) {
                manager.beginTransaction().remove(this).commit()
                AnalyticsLogger.logEvent2("RT_POP")
                // show commits its own transaction, so the removal above and this add are two
                // separate commits, made in that order.
                show(manager, tag)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the dialog is created for the theme to apply.
        setStyle(STYLE_NORMAL, R.style.PermissionBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.dialog_full_sub_back, container, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.tv_cancel
        // missingId moves to tv_view only after tv_cancel is found.
        val cancelView = ViewBindings.findChildViewById(root, R.id.tv_cancel) as TextView?
        if (cancelView != null) {
            missingId = R.id.tv_view
            val confirmView = ViewBindings.findChildViewById(root, R.id.tv_view) as TextView?
            if (confirmView != null) {
                // The root must be a FrameLayout or this cast throws ClassCastException.
                val layout = root as FrameLayout
                binding = FrameTextBinding(layout, cancelView, confirmView, 1)
                return layout
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            val l1 = PermissionSheetClickListener(this@PermissionSheetDialog, 0)
            subtitle.setOnClickListener(l1)
            val l2 = PermissionSheetClickListener(this@PermissionSheetDialog, 1)
            title.setOnClickListener(l2)
        }
    }
}
