package sheet

import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * What a bottom sheet's window-insets listener needs: the sheet's behavior and whether it also
 * follows the mandatory gesture insets (set on Android 10 and later when the behavior neither
 * ignores gesture insets nor sizes its peek height itself). The behavior keeps its inset state in
 * private fields, which [readFlag], [writeInt] and [updatePeekHeight] reach through reflection.
 */
class SheetInsetsHandler(
    @JvmField val behavior: BottomSheetBehavior<*>,
    @JvmField val updateLayout: Boolean
) {
    companion object {
        private fun field(name: String) =
            BottomSheetBehavior::class.java.getDeclaredField(name).also { it.isAccessible = true }

        /** A boolean field of the behavior, e.g. paddingBottomSystemWindowInsets. */
        @JvmStatic
        fun readFlag(behavior: BottomSheetBehavior<*>, name: String): Boolean =
            field(name).getBoolean(behavior)

        /** Stores an int field of the behavior, e.g. insetTop. */
        @JvmStatic
        fun writeInt(behavior: BottomSheetBehavior<*>, name: String, value: Int) {
            field(name).setInt(behavior, value)
        }

        /** Recomputes the peek height after an inset changed, without animating. */
        @JvmStatic
        fun updatePeekHeight(behavior: BottomSheetBehavior<*>) {
            val method = BottomSheetBehavior::class.java
                .getDeclaredMethod("updatePeekHeight", Boolean::class.javaPrimitiveType)
            method.isAccessible = true
            method.invoke(behavior, false)
        }
    }
}
