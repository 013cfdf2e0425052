/*
 * Shows one file's name, size, creation text and path in a themed dialog. The caller sets fileInfo
 * (or its alias fileDetail), then calls showSafely or showDialog. Once the layout exists,
 * onViewCreated copies the data into the views and wires the close label to dismissAfterClick. The
 * showing flag blocks a second show while the first is pending; dismissAfterClick, a failed show
 * and onDismiss each clear it. Each show and each close through the label logs an analytics event.
 */
package app.dialogs

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import androidx.appcompat.app.AppCompatDialogFragment
import app.zenbebex.FileDetail as FileInfo
import analytics.EventLogger
import analytics.FileSizeFormatter as FileSizeUtils
import app.compat.AppCleanScanBinding as FileInfoDlgBinding

/**
 * Lint is silenced because onViewCreated builds each label by joining a leading space with the
 * value.
 */
@SuppressLint("SetTextI18n")
class FileInfoDialogFragment : AppCompatDialogFragment() {
    /**
     * Filled in onCreateView with the root and the five text views, and read by onViewCreated.
     */
    var binding: FileInfoDlgBinding? = null
    /**
     * True from the moment a show is requested until the dialog is dismissed. This covers the gap
     * before the show transaction runs and isAdded turns true.
     */
    var showing = false
    /**
     * Must be set before the view is created. If it is still null then, the labels keep their
     * inflated text and the close label gets no listener.
     */
    var fileInfo: FileInfo? = null
    val dialogTag = FileInfoDialogFragment::class.simpleName


    /**
     * Close the dialog safely
     */
    fun dismissAfterClick() {
        try {
            // Cleared before the isAdded check, so even a dialog that was never added can be shown
            // again.
            showing = false
            if (isAdded) {
                EventLogger.logEvent("FILE_PREVIEW_CL")
                super.dismiss()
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
            // Both checks are needed: isAdded stays false until the show transaction runs, and
            // showing covers that window.
            if (!isAdded && !showing) {
                EventLogger.logEvent("FILE_PREVIEW_POP")
                showing = true
                show(manager, dialogTag)
            }
        } catch (e: Exception) {
            // Reset so that a show that threw, for example after the host saved its state, does
            // not block later attempts.
            showing = false
            e.printStackTrace()
        }
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.ResultExitDialogTheme) // Set the style here
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Each lookup below throws a NullPointerException naming the resource if the layout lacks
        // that view.
        val view = inflater.inflate(R.layout.file_info_dlg, container, false)
        val tvCloseDlg = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_close_dlg) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        R.id.tv_close_dlg
                    )
                )
            )

        val tvCreatedTime = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_created_time) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(R.id.tv_created_time)
                )
            )

        val tvFilePath = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_file_path) as TextView? ?: throw NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tv_file_path))
        )

        val tvFileSize = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_file_size) as TextView? ?: throw NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tv_file_size))
        )

        val tvName =
            androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_name) as TextView? ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(R.id.tv_name)
                )
            )

        // The layout's root must be a FrameLayout, or this cast throws.
        val layout = view as FrameLayout
        this.binding = FileInfoDlgBinding(
            layout,
            tvCloseDlg,
            tvCreatedTime,
            tvFilePath,
            tvFileSize,
            tvName,
            2
        )
        return layout
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs however the dialog closes (close label, back press or otherwise), so showing never
        // stays stuck at true.
        showing = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val item = fileInfo
        val currentBinding = binding

        // Without both values nothing is bound, and the dialog shows its inflated text with no
        // close action.
        if (item != null && currentBinding != null) {
            (currentBinding.tvName as TextView).text = item.name
            (currentBinding.tvFileSize as TextView).text = " " + FileSizeUtils.formatFileSize(item.size).toText()
            (currentBinding.tvCreatedTime as TextView).text = " " + item.dateText
            (currentBinding.tvFilePath as TextView).text = " " + item.path

            (currentBinding.tvCloseDlg as TextView).setOnClickListener(View.OnClickListener {
                dismissAfterClick()
            })
        }
    }

    /** The deep clean screen's names for [fileInfo] and [showSafely]. */
    var fileDetail: FileInfo?
        get() = fileInfo
        set(value) {
            fileInfo = value
        }

    fun showDialog(manager: FragmentManager) = showSafely(manager)
}
