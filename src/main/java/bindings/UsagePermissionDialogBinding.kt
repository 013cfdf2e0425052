package bindings

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * R8-merged binding of a root and two views; kind names the layout (29 = layout_language_item:
 * lan_item_checked, language_name).
 */
class UsagePermissionDialogBinding(
    @JvmField val rootView: View,
    @JvmField val lanItemChecked: View,
    @JvmField val languageName: View,
    @JvmField val kind: Int
) : ViewBinding {
    override fun getRoot(): View = rootView

    /** Usage-permission dialog (kind 26, dialog_usage_permission): the cancel icon and the enable button. */
    val cancelButton: View get() = lanItemChecked
    val enableButton: View get() = languageName

    /** Clock guide page (kind 27, fragment_clock_guide): the try-now button and the toolbar. */
    val actionButton: View get() = lanItemChecked
    val toolbar: View get() = languageName

    /** Notification cleaner's apps page (kind 28, fragment_notify_apps): the list; toolbar as above. */
    val recyclerView: View get() = lanItemChecked
}
