package bindings

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * The dialogs' merged view binding: the root and the three views each dialog wires up; kind tells
 * the layouts apart (6 first open, 7 storage permission, 8 safety chance, 10 notification
 * permission). The screens name the three views after their roles.
 */
class DialogViewBinding(
    @JvmField val rootView: View,
    @JvmField val primary: View,
    @JvmField val secondary: View,
    @JvmField val tertiary: View,
    @JvmField val kind: Int
) : ViewBinding {
    override fun getRoot(): View = rootView

    /** First open: the allow button, the tips text and the later button. */
    val allow: View get() = primary
    val tips: View get() = secondary
    val later: View get() = tertiary

    /** Safety chance: the cancel and enable buttons and the close icon. */
    val cancelButton: View get() = primary
    val enableButton: View get() = secondary
    val closeIcon: View get() = tertiary

    /** Large files delete dialog (kind 7): the cancel and delete buttons and the title. */
    val cancelBtn: View get() = primary
    val deleteBtn: View get() = secondary
    val titleTv: View get() = tertiary
}
