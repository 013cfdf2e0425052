package styles

import android.content.res.TypedArray
import androidx.core.content.res.getStringOrThrow

/**
 * Reads the styled attributes of the app's compound views.
 */
object StyleReader {
    /** The string at index; throws IllegalArgumentException when the attribute is not set. */
    @JvmStatic
    fun readString(typedArray: TypedArray, index: Int): String = typedArray.getStringOrThrow(index)
}
