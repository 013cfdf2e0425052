/*
 * Shows a two-button confirmation dialog. Callers set titleText, optionally messageText, and the
 * onCancel and onConfirm actions, directly or through setOnCancelAction and setOnConfirmAction,
 * before calling showSafely. onViewCreated applies the texts and gives each button a
 * DeleteClickListener. Cancel closes the dialog and then runs onCancel. Confirm runs onConfirm and
 * leaves the dialog open, so that action must close it itself, for example with dismissSafely. The
 * showing flag guards against a double show until onDismiss or dismissSafely clears it.
 */
package app.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import androidx.appcompat.app.AppCompatDialogFragment
import analytics.EventLogger
import bindings.DialogViewBinding as LargeFilesDeleteBinding

class LargeFilesDeleteDialogFragment : AppCompatDialogFragment() {

    // Full binding class to hold all views
    var binding: LargeFilesDeleteBinding? = null
    /**
     * Read only in onViewCreated, so a change made after the view exists is not shown.
     */
    var titleText: String = ""
    /**
     * Replaces the confirm button's label only when non-empty; otherwise the layout's own label
     * stays.
     */
    var messageText: String = ""
    /**
     * Called after the dialog has been dismissed, with the dialog as argument.
     */
    var onCancel: ((LargeFilesDeleteDialogFragment) -> Unit)? = null
    /**
     * Called while the dialog is still showing; closing it is left to this action.
     */
    var onConfirm: ((LargeFilesDeleteDialogFragment) -> Unit)? = null
    var showing = false
    val dialogTag = LargeFilesDeleteDialogFragment::class.simpleName

    /**
     * Dismiss the dialog safely
     */
    fun dismissSafely() {
        try {
            // Cleared before the isAdded check, so a dialog not yet added can still be shown
            // later.
            showing = false
            if (isAdded) {
                dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Safely show the dialog if it's not already shown
     */
    fun showSafely(manager: FragmentManager) {
        try {
            // showing covers the time between calling show and the transaction making isAdded
            // true.
            if (!isAdded && !showing) {
                showing = true
                EventLogger.logEvent("DEL_POP")
                show(manager, dialogTag)
            }
        } catch (e: Exception) {
            // A failed show must not leave the guard set, or the dialog could never be shown
            // again.
            showing = false
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.PermissionBottomSheetDialogTheme) // Set the style here
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the dialog layout
        val view = inflater.inflate(R.layout.dialog_large_files_delete, container, false)

        // Look up the views the binding needs
        val cancelBtn = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.cancel_btn) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        R.id.cancel_btn
                    )
                )
            )

        val deleteBtn = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.delete_btn) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(R.id.delete_btn)
                )
            )

        val titleTv =
            androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.title_tv) as TextView? ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(R.id.title_tv)
                )
            )


        // The layout's root must be a LinearLayout, or this cast throws.
        val layout = view as LinearLayout
        binding = LargeFilesDeleteBinding(
            layout,
            cancelBtn,
            deleteBtn,
            titleTv,
            7
        )
        return layout
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the views along with the view hierarchy; a recreated view gets a fresh binding in
        // onCreateView.
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs however the dialog closes, keeping showing in step with what is on screen.
        showing = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val currentBinding = binding

        currentBinding?.apply {
            (titleTv as TextView).text = titleText
            if (!TextUtils.isEmpty(messageText)) {
                (deleteBtn as TextView).text = messageText
            }
            // Kind 0 is the cancel path in DeleteClickListener; any other kind confirms.
            cancelBtn.setOnClickListener(
                DeleteClickListener(
                    this@LargeFilesDeleteDialogFragment,
                    0
                )
            )
            deleteBtn.setOnClickListener(
                DeleteClickListener(
                    this@LargeFilesDeleteDialogFragment,
                    1
                )
            )
        }
    }

    /** The duplicate files list's call form: sets [onCancel]. */
    fun setOnCancelAction(action: (LargeFilesDeleteDialogFragment) -> Unit) {
        onCancel = action
    }

    /** The duplicate files list's call form: sets [onConfirm]. */
    fun setOnConfirmAction(action: (LargeFilesDeleteDialogFragment) -> Unit) {
        onConfirm = action
    }
}
