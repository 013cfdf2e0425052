/*
 * Shows the noti_manager_perm_dlg layout as a dialog themed with PermissionBottomSheetDialogTheme
 * and reports taps through callback. onCreateView checks four child views in order and keeps a
 * FrameTextBinding. It fails with the id of the first missing view. onViewCreated then attaches
 * PermissionClickListener modes 0 and 1 to the binding's subtitle and title. Nothing in these
 * files dismisses the dialog on a tap; that is left to whoever set callback.
 */
package app.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.view.binding.FrameTextBinding
import com.lihang.ShadowLayout
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import androidx.viewbinding.ViewBindings
import androidx.appcompat.app.AppCompatDialogFragment

class NotiManagerPermissionDialog : AppCompatDialogFragment() {
    private var binding: FrameTextBinding? = null
    /**
     * Receives this dialog and the code a PermissionClickListener reports; while null, taps do
     * nothing.
     */
    var callback: ((NotiManagerPermissionDialog, Int) -> Unit)? = null
    private val tag: String? = NotiManagerPermissionDialog::class.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect when called before the dialog is created, which is why it
        // sits in onCreate.
        setStyle(STYLE_NORMAL, R.style.PermissionBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.noti_manager_perm_dlg, container, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.iv_icon
        // Each found view advances missingId to the next id, so a failed check leaves missingId
        // naming exactly the absent view. The icon and shadow views are only checked for presence;
        // just tv_cancel and tv_view go into the binding.
        if ((ViewBindings.findChildViewById(root, R.id.iv_icon) as ImageView?) != null) {
            missingId = R.id.sh_icon
            if ((ViewBindings.findChildViewById(root, R.id.sh_icon) as ShadowLayout?) != null) {
                missingId = R.id.tv_cancel
                val cancelView = ViewBindings.findChildViewById(root, R.id.tv_cancel) as TextView?
                if (cancelView != null) {
                    missingId = R.id.tv_view
                    val confirmView = ViewBindings.findChildViewById(root, R.id.tv_view) as TextView?
                    if (confirmView != null) {
                        // The cast requires the layout's root to be a FrameLayout; any other root
                        // throws ClassCastException here.
                        val layout = root as FrameLayout
                        binding = FrameTextBinding(layout, cancelView, confirmView, 2)
                        return layout
                    }
                }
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
        // The safe call skips wiring if binding was never assigned.
        binding?.run{
            val l1 = PermissionClickListener(this@NotiManagerPermissionDialog, 0)
            subtitle.setOnClickListener(l1)
            val l2 = PermissionClickListener(this@NotiManagerPermissionDialog, 1)
            title.setOnClickListener(l2)
        }
    }
}
