/*
 * Forwards each call unchanged to ContextCompat; @JvmStatic lets Java callers use them as plain
 * static methods.
 */
package compat

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import java.util.concurrent.Executor

/** The ContextCompat calls the app makes under this name. */
object ColorCompat {
    /** PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1). */
    @JvmStatic
    fun checkSelfPermission(context: Context, permission: String): Int =
        ContextCompat.checkSelfPermission(context, permission)

    /**
     * Resolves the colour resource to an ARGB int, using the context's theme.
     */
    @JvmStatic
    fun getColor(context: Context, id: Int): Int = ContextCompat.getColor(context, id)

    /**
     * May return null.
     */
    @JvmStatic
    fun getDrawable(context: Context, id: Int): Drawable? = ContextCompat.getDrawable(context, id)

    /**
     * Tasks given to it run on the context's main thread.
     */
    @JvmStatic
    fun getMainExecutor(context: Context): Executor = ContextCompat.getMainExecutor(context)
}
