/*
 * Shows a bottom-sheet prompt with an icon, a message and two option labels, and reports how it
 * closed to dismissListener. onCreateView checks that every required child view exists and wraps
 * them in the binding. onViewCreated then fills them from the public fields, which callers set
 * before showing. Every dismissal reaches onDismiss, which passes the current result, so
 * dismissWithResult must store result before dismiss runs.
 */
package app.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.navigation.y_2
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import helpers.ViewUtils

class QuitDialog : BottomSheetDialogFragment() {

    var spannedMessage: Spanned? = null
    var message: String? = null
    var cancelText: String? = null
    var confirmText: String? = null
    var confirmListener: ((dialog: QuitDialog, result: Int) -> Unit)? = null
    var dismissListener: ((dialog: QuitDialog, result: Int) -> Unit)? = null
    var requestCode: Int = 0
    @JvmField
    val tag: String = QuitDialog::class.java.simpleName
    var iconRes: Int = android.R.drawable.sym_def_app_icon


    /**
     * Value handed to dismissListener on dismissal. It starts at 6 and changes only through
     * dismissWithResult or direct assignment, so a close that skips dismissWithResult reports
     * whatever it holds, 6 by default.
     */
    var result = 6

    fun dismissWithResult(result: Int) {
        // Stored first because dismiss() leads to onDismiss, which reads result for the listener.
        this.result = result
        try {
            dismiss()
        } catch (e: Exception) {
            // An exception from dismiss() is printed, not rethrown, and result keeps the new value
            // either way.
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied in onCreate because a dialog style only takes effect if it is set before the
        // dialog is built.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
    }

    var binding: y_2? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_quit, container, false)
        // Remembers which required view was looked up last, for the error message below
        var missingId = R.id.cl_view
        // Each lookup runs only if the previous one succeeded, so the exception names the first
        // view that is missing.
        val clView: CardView? = ViewUtils.findChildViewById(R.id.cl_view, view)
        if (clView != null) {
            missingId = R.id.iv
            val iconView: ImageView? = ViewUtils.findChildViewById(R.id.iv, view)
            if (iconView != null) {
                missingId = R.id.title_tv
                val titleView: TextView? = ViewUtils.findChildViewById(R.id.title_tv, view)
                if (titleView != null) {
                    missingId = R.id.tv_cancel
                    val cancelView: TextView? = ViewUtils.findChildViewById(R.id.tv_cancel, view)
                    if (cancelView != null) {
                        missingId = R.id.tv_view
                        val confirmView: TextView? = ViewUtils.findChildViewById(R.id.tv_view, view)
                        if (confirmView != null) {
                            // The layout root must be a RelativeLayout; any other root type fails
                            // this cast.
                            val layout = view as RelativeLayout
                            binding = y_2(layout, iconView, titleView, cancelView, confirmView, 5)
                            return layout
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the superclass has handled the dismissal.
        dismissListener?.invoke(this, result)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { b ->
            (b.c as ImageView).setImageResource(iconRes)
            val titleView = b.d as TextView
            // When both texts are set, message wins because it is applied second. A null field
            // leaves the layout's own text.
            spannedMessage?.let {
                titleView.text = it
            }
            message?.let {
                titleView.text = it
            }
            val cancelView = b.e as TextView
            cancelText?.let {
                cancelView.text = it
            }
            val confirmView = b.f as TextView
            confirmText?.let {
                confirmView.text = it
            }
            // Both options use the same listener type and are told apart only by the second
            // argument, 0 or 1.
            cancelView.setOnClickListener(OptionClickListener(this, 0))
            confirmView.setOnClickListener(OptionClickListener(this, 1))
        }

    }

    /** The tag the dialog is shown under. */
    val dialogTag: String
        get() = tag
}
