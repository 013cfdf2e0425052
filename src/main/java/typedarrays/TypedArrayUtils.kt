package typedarrays

import android.content.res.TypedArray
import androidx.core.content.res.getResourceIdOrThrow
import androidx.core.content.res.getStringOrThrow

/**
 * Reads of a styled attribute that must be present: an absent index throws
 * IllegalArgumentException, which the home cards catch to keep the view's layout default.
 */
object TypedArrayUtils {
    @JvmStatic
    fun getStringOrThrow(typedArray: TypedArray, index: Int): String = typedArray.getStringOrThrow(index)

    @JvmStatic
    fun getResourceIdOrThrow(typedArray: TypedArray, index: Int): Int = typedArray.getResourceIdOrThrow(index)
}
