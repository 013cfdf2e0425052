/*
 * Forwards the permission check to ContextCompat, the same call ColorCompat.checkSelfPermission
 * makes.
 */
package compat

import android.content.Context
import androidx.core.content.ContextCompat

object PermissionCompat {
    /** PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1). */
    @JvmStatic
    fun checkSelfPermission(context: Context, permission: String): Int =
        ContextCompat.checkSelfPermission(context, permission)
}
