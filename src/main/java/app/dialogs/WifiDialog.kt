/*
 * Shows a bottom sheet with retry and stop buttons taken from dialog_wifi. The root must be a
 * LinearLayout. Taps go through WifiDialogClickListener to onConfirm with code 1 for retry and 2
 * for stop, and neither tap dismisses the sheet. The onDismiss callback runs on every dismissal,
 * separately from onConfirm.
 */
package app.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.view.binding.ResultBinding
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import base.AppDialogFragment
import views.ViewFinder

class WifiDialog : AppDialogFragment() {

    private val tag: String? = WifiDialog::class.simpleName

    private var binding: ResultBinding? = null
    var onConfirm: ((WifiDialog, Int) -> Any)? = null
    /**
     * The property shares its name with the overridden method; inside that method, onDismiss
     * without arguments refers to this property.
     */
    var onDismiss: (() -> Unit)? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.WifiBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_wifi, container, false)
        // As in the other dialogs, missingId names whichever button lookup failed first.
        var missingId = R.id.retry_btn
        val retryBtn = ViewFinder.findChildView(R.id.retry_btn, view) as TextView?
        if (retryBtn != null) {
            missingId = R.id.stop_btn
            val stopBtn = ViewFinder.findChildView(R.id.stop_btn, view) as TextView?
            if (stopBtn != null) {
                val root = view as LinearLayout
                binding = ResultBinding(root, retryBtn, stopBtn, 0)
                return root
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs however the sheet was closed, including closes that no button caused.
        onDismiss?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return

        binding.retryButton.setOnClickListener(WifiDialogClickListener(this, 0))
        binding.stopButton.setOnClickListener(WifiDialogClickListener(this, 1))
    }

}
