package app.dialogs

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
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import analytics.EventLogger
import app.view.binding.FrameTextBinding as DialogBackBinding

class BackDialogFragment : AppCompatDialogFragment() {
    var binding: DialogBackBinding? = null
    var resultCallback: ((BackDialogFragment, Int) -> Any?)? = null
    var dismissCallback: (() -> Unit)? = null
    val dialogTag = BackDialogFragment::class.simpleName


    /**
     * Dismiss the dialog safely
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

    /**
     * Safely show the dialog if it's not already shown
     */
    fun showSafely(manager: FragmentManager) {
        try {
            // A dialog that is already added is left showing and is not shown a second time.
            if (!isAdded) {
                manager.beginTransaction().remove(this).commit()
                EventLogger.logEvent("RT_POP")
                show(manager, dialogTag)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Suspends until the dialog is dismissed when it is currently showing;
     * resumes at once otherwise.
     *
     * @return true once the wait is over.
     */
    suspend fun awaitShown(): Boolean {
        // When the dialog is showing, this wraps any earlier dismissCallback, which still runs on
        // dismiss and is put back afterwards.
        return suspendCancellableCoroutine { continuation ->
            if (isAdded && isVisible) {
                val previous = dismissCallback
                dismissCallback = {
                    dismissCallback = previous
                    previous?.invoke()
                    if (continuation.isActive) {
                        continuation.resume(true)
                    }
                }
            } else {
                continuation.resume(true)
            }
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
    ): View {
        val view = inflater.inflate(R.layout.dialog_back, container, false)
        // A missing view fails fast with its resource name. The root must be a FrameLayout, or the
        // cast below throws.
        val tvCancel = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_cancel) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        R.id.tv_cancel
                    )
                )
            )

        val tvView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_view) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tv_view))
            )
        val layout = view as FrameLayout
        this.binding = DialogBackBinding(layout, tvCancel, tvView, 0)
        return layout
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The callback runs after the base dismissal has finished.
        val callback = this.dismissCallback
        callback?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val currentBinding = binding

        currentBinding?.apply {
            // tvView reports result 1 through kind 0, and tvCancel reports result 2 through kind
            // 1.
            tvView.setOnClickListener(ResultClickListener(this@BackDialogFragment, 0))
            tvCancel.setOnClickListener(
                ResultClickListener(
                    this@BackDialogFragment,
                    1
                )
            )
        }
    }

    /** Callers name the button callback onButtonClick (and callback, below); both are resultCallback. */
    var onButtonClick: ((BackDialogFragment, Int) -> Any?)?
        get() = resultCallback
        set(value) {
            resultCallback = value
        }

    /** A no-argument action run when the dialog is dismissed (the dismiss callback). */
    var action: (() -> Unit)?
        get() = dismissCallback
        set(value) {
            dismissCallback = value
        }

    /**
     * Drops the callbacks, which hold the owning page, and closes the dialog if it is showing.
     * Called when the owner's view is destroyed.
     */
    fun release() {
        resultCallback = null
        dismissCallback = null
        dismissSafely()
    }

    /** The button callback under the name most screens set: any two-argument callback (dialog, choice). */
    @Suppress("UNCHECKED_CAST")
    var callback: Any?
        get() = resultCallback
        set(value) {
            resultCallback = value as ((BackDialogFragment, Int) -> Any?)?
        }

    /** The boost and battery screens' name for [awaitShown]: waits until the dialog is not showing. */
    suspend fun await(): Boolean = awaitShown()

    /** The boost and battery screens' name for [dismissSafely], called when their view goes away. */
    fun cancel() = dismissSafely()

    /** The click listeners' name for [showSafely]. */
    fun show(manager: FragmentManager) = showSafely(manager)

    /** The safety pages' name for [showSafely]. */
    fun showDialog(manager: FragmentManager) = showSafely(manager)

    /** The deep clean screen's call form of [showSafely]. */
    fun showConfirm(manager: FragmentManager) = showSafely(manager)

    /**
     * The battery info page's leave action: the button that reports result 2 closes the dialog and
     * runs it; the other button only closes the dialog.
     */
    var confirmBack: (() -> Unit)? = null
        set(value) {
            field = value
            resultCallback = value?.let { action ->
                { dialog: BackDialogFragment, choice: Int ->
                    dialog.dismissSafely()
                    if (choice == 2) {
                        action()
                    }
                }
            }
        }
}
