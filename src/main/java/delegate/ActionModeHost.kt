package delegate

import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.PopupWindow
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.view.ActionMode
import androidx.appcompat.widget.ActionBarContextView
import androidx.core.view.ViewPropertyAnimatorCompat
import java.lang.reflect.Field

/**
 * The action-mode side of an AppCompat delegate (AppCompatDelegateImpl), whose fields are
 * package-private in appcompat: they are read and written here through reflection under the
 * names the action-mode callback wrapper uses.
 */
class ActionModeHost(@JvmField val delegate: AppCompatDelegate) {

    /** The sub-decor view insets are requested on (mSubDecor). */
    val toolbar: View
        get() = read("mSubDecor") as ViewGroup

    /** The popup that shows the action mode when it is not in the sub-decor (mActionModePopup). */
    val callback: PopupWindow?
        get() = read("mActionModePopup") as PopupWindow?

    val window: Window
        get() = read("mWindow") as Window

    /** The pending runnable that shows the action-mode popup (mShowActionModePopup). */
    val dismissRunnable: Runnable?
        get() = read("mShowActionModePopup") as Runnable?

    /** The action-mode bar that fades out when the mode ends (mActionModeView). */
    val overlay: ActionBarContextView?
        get() = read("mActionModeView") as ActionBarContextView?

    /** The running fade of the action-mode bar (mFadeAnim). */
    var animator: ViewPropertyAnimatorCompat?
        get() = read("mFadeAnim") as ViewPropertyAnimatorCompat?
        set(value) = write("mFadeAnim", value)

    /** The action mode being shown (mActionMode). */
    var activeMode: ActionMode?
        get() = read("mActionMode") as ActionMode?
        set(value) = write("mActionMode", value)

    /**
     * Refreshes the delegate's back handling for the ended mode where its appcompat version has
     * that step (updateBackInvokedCallbackState); older versions have nothing to refresh.
     */
    fun invalidateState() {
        var type: Class<*>? = delegate.javaClass
        while (type != null) {
            val method = type.declaredMethods.firstOrNull {
                it.name == "updateBackInvokedCallbackState" && it.parameterTypes.isEmpty()
            }
            if (method != null) {
                method.isAccessible = true
                method.invoke(delegate)
                return
            }
            type = type.superclass
        }
    }

    private fun field(name: String): Field {
        var type: Class<*>? = delegate.javaClass
        while (type != null) {
            try {
                val field = type.getDeclaredField(name)
                field.isAccessible = true
                return field
            } catch (e: NoSuchFieldException) {
                type = type.superclass
            }
        }
        throw NoSuchFieldException(name)
    }

    private fun read(name: String): Any? = field(name).get(delegate)

    private fun write(name: String, value: Any?) {
        field(name).set(delegate, value)
    }
}
